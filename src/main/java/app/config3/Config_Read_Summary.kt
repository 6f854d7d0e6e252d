package app.config3

/** An entry of the reading settings panel (theme, style, font): the config's prioritized item. */
typealias Config_Read_Summary = PrioritizedItem
