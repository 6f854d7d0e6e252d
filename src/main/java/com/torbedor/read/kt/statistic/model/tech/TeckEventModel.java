package com.torbedor.read.kt.statistic.model.tech;

import com.torbedor.read.kt.statistic.model.EventModel;

/**
 * Base of the technical (debug) event rows; they carry the same name and time fields as the
 * analytics rows.
 */
public class TeckEventModel extends EventModel {
}
