package com.torbedor.read.kt.model

/** Posted on the event bus when registering a guest account failed. */
class EventAccountRegisterFailed
