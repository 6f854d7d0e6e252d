/*
 * Gathers device, app and resource fields for tech events. Every property is filled when an
 * instance is built, so its CPU and memory figures are a snapshot of that moment.
 */
package com.torbedor.read.kt.statistic.model.tech

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor

/**
 * The memory fields take MemUtil's kB values divided by 1000, so 3875460 becomes "3875". cpu and
 * mp use two-decimal formatting in the default locale.
 */
class PublicTechEventModel {

    //获取加密的uui
    var di: String? = DeviceInfor.getEncodedAndroidId()

    //渠道号
    var customer_id: String = Device.CUSTOMER_ID

    //应用类型
    var app_platform = "501644"

    var inner_version: String = Device.APP_UPDATE_VERSION

    var vc = "3190"

    //IMEI号
    var imei = ""

    var ai = "com.torbedor.read.storyaholic"

    //匿名 ID
    var android_id: String? = DeviceInfor.getAndroidId()
    //GAID ID , 谷歌广告标识符
    var gaid: String? = DeviceInfor.getAaid()
    //是否是Mock环境，0是正式环境，1是测试环境（此项必须上传）
    var is_debug = if ("release" == "debug") "1" else "0"
    /**
     * cpu使用率
     */
    var cpu = "%.2f".format(CpuUtil.getCpuUsage() * 1.0f)
    /**
     * 系统总内存
     */
    var tm = (MemUtil.getmem_TOLAL() / 1000).toString()
    /**
     * 系统剩余内存
     */
    var lm = (MemUtil.getmem_UNUSED(APP.getAppContext()) / 1000).toString()
    /**
     * 系统剩余内存占比
     */
    var mp = "%.2f".format(MemUtil.getMem_mp(APP.getAppContext()))

}
