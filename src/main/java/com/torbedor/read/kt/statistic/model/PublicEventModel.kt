package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor

/**
 * Holds device and app fields shared by events. The device and channel values are read from Device
 * and DeviceInfor each time an instance is created; the rest are fixed strings.
 */
class PublicEventModel {
    var device_id: String? = DeviceInfor.getEncodedAndroidId()
    var channel_id: String = Device.CUSTOMER_ID
    var app_platform: String = "501644"
    var inner_version: String = Device.APP_UPDATE_VERSION
    var version_code: String = "3190"
    var imei: String = ""
    var app_id: String = "com.torbedor.read.storyaholic"
    var android_id: String? = DeviceInfor.getAndroidId()
    var gaid: String? = DeviceInfor.getAaid()
}
