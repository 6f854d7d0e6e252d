package com.torbedor.iReader.Plug;

/** A plugin loaded from its own jar; the app hands it the platform it may call. */
public interface IPlug {
    void setPlatform(IPlatform platform);
}
