/*
 * Gathers telephony values, the settings device id and the device model into an inner Info object,
 * then serializes it with Gson. The result is wrapped as a JSON string inside a second JSON object
 * and sent to native code through UserSystemCallback, on the joystick interface with a success
 * status. UserSystemManager.sendPhoneInfoToLua builds this helper with the user system's activity
 * and runs it on the caller's thread. Each call reads fresh values; nothing is cached between
 * calls.
 */
package com.veltevio.jni.usersystem;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Device;
import com.google.gson.Gson;

public class PhoneInfoHelper {
	
	/**
	 * Used only to look up the telephony service; nothing else in this class touches it.
	 */
	private Context mContext;
	
	public PhoneInfoHelper(Context context){
		mContext = context;
	}
	/**
	 * Gathers telephony fields and the device model into Info and passes them as one JSON string
	 * through UserSystemCallback.
	 */
	public void sendPhoneInfoToLua(){
		// Several of these getters need the phone-state permission. Without it the platform throws
		// SecurityException and no callback is sent.
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Every field starts as null and is filled only by the setters that follow, each called
		// once.
		Info info = new Info();
		// The device id comes from Device, not from the TelephonyManager.
		info.setDeviceId(Device.getDeviceId());
		info.setSoftwareVersion(tm.getDeviceSoftwareVersion());
		// Plain string getters go in unchanged, so a null here becomes a missing key rather than
		// the text "null".
		info.setLine1Number(tm.getLine1Number());
		info.setNetworkCountryIso(tm.getNetworkCountryIso());
		info.setNetworkOperator(tm.getNetworkOperator());
		info.setNetworkOperatorName(tm.getNetworkOperatorName());
		// Integer constants are sent as decimal strings, so 2 becomes "2".
		info.setNetworkType(tm.getNetworkType()+"");
		info.setPhoneType(tm.getPhoneType()+"");
		// Concatenating with "" turns a null into the text "null". This field and phoneModel are
		// therefore never missing, unlike the fields set straight from string getters.
		info.setSimCountryIso(tm.getSimCountryIso()+"");
		info.setSimOperator(tm.getSimOperator());
		info.setSimOperatorName(tm.getSimOperatorName());
		info.setSimSerialNumber(tm.getSimSerialNumber());
		info.setSimState(tm.getSimState()+"");
		info.setSubscriberId(tm.getSubscriberId());
		info.setVoiceMailNumber(tm.getVoiceMailNumber());
		// Build.MODEL is a static field read without any permission; the empty-string
		// concatenation keeps this key always present.
		info.setPhoneModel(Build.MODEL+"");
		// A Gson with default settings applies no field naming policy, so the JSON keys are the
		// exact field names of Info.
		Gson gson = new Gson();
		// Gson leaves out null fields by default, so a getter that returns null makes its key
		// absent rather than null.
		String stickType = gson.toJson(info);
		// The value has the shape {"type":"info","sticktype":"<Gson output of Info>","x":0,"y":0}, the
		// Gson output escaped as a JSON string. It goes to native code under kUserSystemNativeJoyStick
		// with a success status.
		String value = "{\"type\":\"info\",\"sticktype\":" + gson.toJson(stickType) + ",\"x\":0,\"y\":0}";
		// Only the length is logged, so none of the phone values reach the log.
		Log.d("TAG", "phone info: " + value.length() + " chars");
		// UserSystemCallback sends both enums as ordinals, so reordering either enum changes the
		// numbers native code receives.
		UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.UserSystemNativeInterface.kUserSystemNativeJoyStick,UserSystemConfig.UserSystemStatusCode.kUserSystemStatusSuccess,value);
	}
	/**
	 * Gson takes the JSON keys from these field names, for example "simOperator". Renaming a field
	 * changes the key the receiver reads, while the getters play no part in serialization.
	 */
	class Info{
		private String deviceId;//DeviceId
		private String softwareVersion;//SoftwareVersion
		private String line1Number;//Phone number string for line 1, for example, the MSISDN for a GSM phone. 
		private String networkCountryIso;//NetworkCountryIso
		private String networkOperator;//Returns the numeric name (MCC+MNC) of current registered operator.
		private String networkOperatorName;//Returns the alphabetic name of current registered operator.
		private String networkType;//Returns a constant indicating the radio technology (network type) currently in use on the device for data transmission.
		private String phoneType;//Returns a constant indicating the device phone type.
		private String simCountryIso;//Returns the ISO country code equivalent for the SIM provider's country code.
		private String simOperator;//Returns the MCC+MNC (mobile country code + mobile network code) of the provider of the SIM
		private String simOperatorName;//Returns the Service Provider Name (SPN)
		private String simSerialNumber;//Returns the serial number of the SIM, if applicable.
		private String simState;//Returns a constant indicating the state of the device SIM card in a slot.
		private String subscriberId;//Returns the unique subscriber ID, for example, the IMSI for a GSM phone.
		private String voiceMailNumber;//Returns the voice mail number.
		/**
		 * Always set, from Build.MODEL plus an empty string, so unlike most fields this key is
		 * never missing from the JSON.
		 */
		private String phoneModel;
		public void setPhoneModel(String phoneModel) {
			this.phoneModel = phoneModel;
		}
		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}
		public void setSoftwareVersion(String softwareVersion) {
			this.softwareVersion = softwareVersion;
		}
		public void setLine1Number(String line1Number) {
			this.line1Number = line1Number;
		}
		public void setNetworkCountryIso(String networkCountryIso) {
			this.networkCountryIso = networkCountryIso;
		}
		public void setNetworkOperator(String networkOperator) {
			this.networkOperator = networkOperator;
		}
		public void setNetworkOperatorName(String networkOperatorName) {
			this.networkOperatorName = networkOperatorName;
		}
		public void setNetworkType(String networkType) {
			this.networkType = networkType;
		}
		public void setPhoneType(String phoneType) {
			this.phoneType = phoneType;
		}
		public void setSimCountryIso(String simCountryIso) {
			this.simCountryIso = simCountryIso;
		}
		public void setSimOperator(String simOperator) {
			this.simOperator = simOperator;
		}
		public void setSimOperatorName(String simOperatorName) {
			this.simOperatorName = simOperatorName;
		}
		public void setSimSerialNumber(String simSerialNumber) {
			this.simSerialNumber = simSerialNumber;
		}
		public void setSimState(String simState) {
			this.simState = simState;
		}
		public void setSubscriberId(String subscriberId) {
			this.subscriberId = subscriberId;
		}
		public void setVoiceMailNumber(String voiceMailNumber) {
			this.voiceMailNumber = voiceMailNumber;
		}
		public String getPhoneModel() {
			return phoneModel;
		}
		public String getDeviceId() {
			return deviceId;
		}
		public String getSoftwareVersion() {
			return softwareVersion;
		}
		public String getLine1Number() {
			return line1Number;
		}
		public String getNetworkCountryIso() {
			return networkCountryIso;
		}
		public String getNetworkOperator() {
			return networkOperator;
		}
		public String getNetworkOperatorName() {
			return networkOperatorName;
		}
		public String getNetworkType() {
			return networkType;
		}
		public String getPhoneType() {
			return phoneType;
		}
		public String getSimCountryIso() {
			return simCountryIso;
		}
		public String getSimOperator() {
			return simOperator;
		}
		public String getSimOperatorName() {
			return simOperatorName;
		}
		public String getSimSerialNumber() {
			return simSerialNumber;
		}
		public String getSimState() {
			return simState;
		}
		public String getSubscriberId() {
			return subscriberId;
		}
		public String getVoiceMailNumber() {
			return voiceMailNumber;
		}
		
	}
}
