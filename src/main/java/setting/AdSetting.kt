package setting

/** The ad settings part of the remote configuration. */
class AdSetting
