package com.torbedor.read.kt.model

/** Posted on the event bus once the account (registered or logged in) is ready. */
class EventAccountReady
