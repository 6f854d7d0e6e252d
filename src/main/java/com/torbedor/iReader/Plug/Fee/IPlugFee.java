package com.torbedor.iReader.Plug.Fee;

/** A fee plugin, as PlugMgr hands it out by name. */
public interface IPlugFee {
}
