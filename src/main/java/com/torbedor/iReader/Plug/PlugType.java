package com.torbedor.iReader.Plug;

/** The kind of a plugin, as PlugInfo records it; no kind is defined yet. */
public enum PlugType {
}
