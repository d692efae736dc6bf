/*
 * Balance holds a user's wallets and tickets with a timestamp, and picks wallets by their type's
 * category to decide whether the account can pay. In the Parcel, each list is written as its size
 * followed by its elements, and it is read back in that same order.
 */
package ru.lorririx.volga.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Balance(

        val wallets : List<Wallet> = emptyList(),

        val tickets : List<Ticket> = emptyList(),

        val time : Date? = null

) : Parcelable {

	// Wallets without a type never match any category
	private fun getWalletByCategory(vararg categories : Int) : List<Wallet> = wallets.filter { it.type?.categoryId in categories.toTypedArray() }

	/**
	 * Takes the first wallet in category 7, or null when there is none.
	 */
	val cardWallet get() = getWalletByCategory(7).getOrNull(0)
	val cashWallet get() = getWalletByCategory(1).getOrNull(0)
	fun getGooglePayWallet() = getWalletByCategory(8).getOrNull(0)
	val passWallets get() = getWalletByCategory(*WalletType.PASS_CATEGORIES.toIntArray())

	/**
	 * Example: cash amount 0, no passes, no card, and a Google Pay wallet with isUserGooglePlay
	 * false gives false.
	 */
	fun isPositive(isUserGooglePlay: Boolean) = (cashWallet?.amount ?: 0) > 0 || passWallets.isNotEmpty() || cardWallet != null
			|| (getGooglePayWallet() != null && isUserGooglePlay)

	override fun describeContents() = 0

	override fun writeToParcel(dest : Parcel, flags : Int) {
		dest.run {
			writeInt(wallets.size)
			wallets.forEach { it.writeToParcel(this, flags) }
			writeInt(tickets.size)
			tickets.forEach { it.writeToParcel(this, flags) }
			writeSerializable(time)
		}
	}

	companion object CREATOR : Parcelable.Creator<Balance> {

		override fun createFromParcel(inp : Parcel) = inp.run {
			// When the size is 0, the range 1..0 is empty, so empty lists round-trip. Wallets must
			// be read before tickets to match the write order.
			Balance(wallets = (1..readInt()).map { parcelableCreator<Wallet>().createFromParcel(this) }, tickets = (1..readInt()).map { Ticket.CREATOR.createFromParcel(this) },	time = readSerializable() as Date?)
		}

		override fun newArray(size : Int) = arrayOfNulls<Balance>(size)
	}
}
