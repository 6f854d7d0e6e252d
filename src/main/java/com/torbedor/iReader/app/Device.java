/*
 * Answers device questions through static methods that hand a Context to DeviceInfor and return
 * its result unchanged. The no-argument overloads take the context from AppFacade.getAppContext(),
 * and the others use the caller's.
 */
package com.torbedor.iReader.app;

import android.content.Context;

import app.account.command.AppFacade;

/** 设备相关接 口 */
public class Device
{
	public static final String DEFAULT_CUSTOMER_ID 	= "120160";
	public static final String APP_ID          	 	= "4129";
	public static final String DEVICE_INFO_KEY 		= "501644";
	/**
	 * Evaluates to "120161", equal to CUSTOMER_ID_VALUE and not to DEFAULT_CUSTOMER_ID; being
	 * non-final, it can be reassigned, and getCustomerId returns whatever it holds at that moment.
	 */
	public static String CUSTOMER_ID 				= ""+"1201"+"61";
	public static String CUSTOMER_ID_KEY 			= "customer_id";
	public static final String CUSTOMER_ID_VALUE 	= ""+"1201"+"61";
	/**
	 * Builds "8.6.4"; it must stay above APP_UPDATE_VERSION, which reads it once at class
	 * initialisation, so reassigning it later leaves that copy unchanged.
	 */
	public static String version 					= "8."+"6."+4;
	/**
	 * The int 44 is appended as text, giving "391044".
	 */
	public static String channelCode				= "39"+"10"+44;
	/** The version as a number, "864"; an update package carries its own to compare. */
	public static String APP_UPDATE_VERSION		= version.replace(".", "");

	
	public static String getChannelCode()
	{
		return channelCode; 
	}
	
	public static String getDeviceInfo()
	{
		return DeviceInfor.getPackageName();
	}
	
	/**
	 * 获取设备编号
	 * */
	public static String getDeviceId()
	{
		return DeviceInfor.getQueryString(AppFacade.getAppContext());
	}
	
	/**
	 * 获取设备编号
	 * */
	public static String getDeviceId(Context context)
	{
		return DeviceInfor.getQueryString(context);
	}
	
	/**
	 * 获取设备网络类型
	 * @return NetworkTypeValue
	 * */
	public static int getDeviceInfoCode()
	{
		return DeviceInfor.getNetworkTypeValue(AppFacade.getAppContext());
	}
	
	/**
	 * 获取设备网络类型
	 * @return NetworkTypeValue
	 * */
	public static int getDeviceInfoCode(Context context)
	{
		return DeviceInfor.getNetworkTypeValue(context);
	}

	/**
	 * 获取网络类型, -1 without a context
	 * */
	public static int getNetType()
	{
		return DeviceInfor.getNetType(AppFacade.getAppContext());
	}

	public static void initDeviceInfo()
	{
		DeviceInfor.init(AppFacade.getAppContext());
	}
	
	/**
	 * @return 客户编号
	 */
	public static String getCustomerId()
	{
		return CUSTOMER_ID;
	}
    
	
}
