/*
 * Parcelable holder for an account token's uid, token string, expiry and status, passed across the
 * binder between AccountService and its clients. The parcel order is uid, token, expires, status,
 * and writeToParcel, the Parcel constructor and readFromParcel must keep that order identical.
 */
package com.torbedor.iReader.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AuthToken implements Parcelable {

	public static final Creator<AuthToken> CREATOR = new Creator<AuthToken>() {

		@Override
		public AuthToken createFromParcel(Parcel source) {
			return new AuthToken(source);
		}

		@Override
		public AuthToken[] newArray(int size) {
			return new AuthToken[size];
		}
	};

	// all error codes
	public static final int ERROR_CODE_1 = -1;

	public static final int ERROR_CODE_2 = -10;

	public static final int ERROR_CODE_3 = -11;

	public static final int ERROR_CODE_4 = -12;

	public static final int ERROR_CODE_5 = -100;

	public static final int ERROR_CODE_6 = -101;

	public static final int ERROR_CODE_7 = -102;

	public static final int ERROR_CODE_8 = -103;

	public static final int ERROR_CODE_9 = -104;

	public static final int ERROR_CODE_10 = -500;

	public String uid;

	public String token;

	public long expires;

	public int status;

	public AuthToken() {
		super();
	}

	public String getToken() {
		return token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Only uid and token count: a past expiry or any status value leaves the token valid, and an
	 * empty string fails like null.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeString(token);
		dest.writeLong(expires);
		dest.writeInt(status);
	}

	public AuthToken(Parcel source) {
		this.uid = source.readString();
		this.token = source.readString();
		this.expires = source.readLong();
		this.status = source.readInt();
	}

	public long getExpires() {
		return expires;
	}

	public void setExpires(long expires) {
		this.expires = expires;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Refills an existing instance in the same field order as writeToParcel, so a binder call can
	 * update a caller-supplied token in place.
	 */
	public void readFromParcel(Parcel p)
    {
        this.uid = p.readString();
        this.token = p.readString();
        this.expires = p.readLong();
        this.status = p.readInt();
    }
}
