/*
 * Builds the Google Pay client and the requests for card payments in rubles. checkReadyToPay sends
 * a JSON readiness request for API version 2.0 with card parameters and reports the answer through
 * a callback. createPaymentDataRequest builds the payment request with the object builders,
 * tokenized through the gateway and merchant ID taken from GooglePayInfo. checkReadyToPay takes a
 * PaymentsClient made by createPaymentsClient.
 */
package app.common

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import java.text.DecimalFormat
import org.json.JSONArray
import org.json.JSONObject
import ru.lorririx.volga.model.GooglePayInfo

object GooglePayHelper {

    /**
     * Keeps at most two fraction digits, drops trailing zeros and takes the decimal separator from
     * the default locale. Under a Russian locale, 1234.5 becomes "1234,5", which the replace in
     * createPaymentDataRequest turns into "1234.5".
     */
    private val priceFormat = DecimalFormat("0.##")

    private fun buildCardParameters(): JSONObject = JSONObject()
            .put("allowedAuthMethods", authMethodsJson)
            .put("allowedCardNetworks", cardNetworksJson)
            .let { JSONObject().put("parameters", it).put("type", "CARD") }

    private fun buildBaseRequest(): JSONObject {
        return JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
    }

    private fun buildTokenizationParameters(paymentInfo: GooglePayInfo): PaymentMethodTokenizationParameters = PaymentMethodTokenizationParameters.newBuilder()
            .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
            .addParameter("gateway", paymentInfo.gateway)
            .addParameter("gatewayMerchantId", paymentInfo.merchantId)
            .build()

    private fun onReadyResult(callback: (Boolean) -> Unit,
                              task: Task<Boolean>) = try {
        // A null result counts as not ready, and a failure thrown as ApiException is reported as
        // false instead of reaching the caller.
        callback(task.getResult(ApiException::class.java) ?: false)
    } catch (e: ApiException) {
        callback(false)
    }

    fun createPaymentsClient(context: Context): PaymentsClient {
        // The wallet environment is fixed to production here; nothing in this object switches it
        // to a test environment.
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }

    fun createPaymentDataRequest(paymentInfo: GooglePayInfo): PaymentDataRequest {
        val priceValue = priceFormat.format(paymentInfo.totalPrice)
        val priceUSD = priceValue.replace(",", ".")

        // This builder request allows Visa, Mastercard and other networks, while the JSON
        // readiness check lists only MASTERCARD and VISA with CRYPTOGRAM_3DS.
        return PaymentDataRequest.newBuilder()
                .setTransactionInfo(TransactionInfo.newBuilder()
                        .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                        .setTotalPrice(priceUSD)
                        .setCurrencyCode("RUB")
                        .build())
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .setCardRequirements(CardRequirements.newBuilder()
                        .addAllowedCardNetworks(listOf(
                                WalletConstants.CARD_NETWORK_VISA,
                                WalletConstants.CARD_NETWORK_MASTERCARD,
                                WalletConstants.CARD_NETWORK_OTHER))
                        .build())
                .apply { setPaymentMethodTokenizationParameters(buildTokenizationParameters(paymentInfo)) }
                .build()
    }

    fun checkReadyToPay(gPayClient: PaymentsClient, callback: (Boolean) -> Unit) {
        val request = buildBaseRequest()
                .apply { put("allowedPaymentMethods", JSONArray().put(buildCardParameters())) }
                .toString()
                .let { IsReadyToPayRequest.fromJson(it) }
        // The callback runs on the main thread once the task completes, not during this call.
        gPayClient.isReadyToPay(request)
                .addOnCompleteListener { onReadyResult(callback, it) }
    }

    /**
     * These are read only inside functions, so they are already set when any call runs, even
     * though they are declared after their users.
     */
    private val authMethodsJson = JSONArray(listOf("CRYPTOGRAM_3DS"))
    private val cardNetworksJson = JSONArray(listOf("MASTERCARD", "VISA"))
}
