package com.torbedor.read.kt.model

/**
 * An entry of the activity strip on the welfare page.
 */
interface IWelfareActivityListItem
