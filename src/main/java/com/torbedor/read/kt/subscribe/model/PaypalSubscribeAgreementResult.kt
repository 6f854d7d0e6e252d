package com.torbedor.read.kt.subscribe.model

/**
 * Carries a PayPal subscription agreement result as non-null strings, including contract, user and
 * agreement ids, status and env.
 */
data class PaypalSubscribeAgreementResult(
        val contractId: String,
        val status: String,
        val agreementType: String,
        val outContractId: String,
        val userId: String,
        val outUserId: String,
        val agreementId: String,
        val env: String

)
