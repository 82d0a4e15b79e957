/*
 * Holds the payment option lists that arrive under five snake_case keys and passes them between
 * Android components as a Parcelable. Each list may be null, and both decoding and parceling keep
 * null distinct from empty. writeToParcel and Creator.createFromParcel share one fixed layout: for
 * each list in declaration order, an int flag, then, when the flag is 1, the count and each
 * element's parceled data. Change both sides together, because a field read out of order misreads
 * everything after it.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * The null defaults let decoding succeed when a key is missing, leaving that list null.
 */
@Serializable
data class IntentMethods(
    @SerialName("customer_balances")
    val customerBalances: List<CustomerBalance>? = null,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethod>? = null,
    @SerialName("express_methods")
    val expressMethods: List<ExpressMethod>? = null,
    @SerialName("saved_cards")
    val savedCards: List<SavedCard>? = null,
    @SerialName("payout_methods")
    val payoutMethods: List<PayoutMethod>? = null
) : Parcelable {
    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two paymentMethods write 1, 2 and then both entries, while a null list writes
     * only 0. An empty list writes 1, 0 and comes back as an empty list, not null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (customerBalances == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many element records to
            // read.
            out.writeInt(customerBalances.size)
            customerBalances.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (paymentMethods == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paymentMethods.size)
            paymentMethods.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (expressMethods == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(expressMethods.size)
            expressMethods.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (savedCards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(savedCards.size)
            savedCards.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (payoutMethods == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(payoutMethods.size)
            payoutMethods.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Reads back the same five flag, count and element groups, in the order writeToParcel wrote
     * them.
     */
    class Creator : Parcelable.Creator<IntentMethods> {
        override fun createFromParcel(parcel: Parcel): IntentMethods {
            val customerBalances =
                if (parcel.readInt() == 0) null else {
                    val customerBalanceSize = parcel.readInt()
                    ArrayList<CustomerBalance>(customerBalanceSize).apply {
                        for (i in 0 until customerBalanceSize) {
                            // Each creator consumes exactly what that element's writeToParcel
                            // wrote, which leaves the parcel at the next element or flag.
                            add(parcelableCreator<CustomerBalance>().createFromParcel(parcel))
                        }
                    }
                }

            val paymentMethods =
                if (parcel.readInt() == 0) null else {
                    val paymentMethodsSize = parcel.readInt()
                    ArrayList<PaymentMethod>(paymentMethodsSize).apply {
                        for (i in 0 until paymentMethodsSize) {
                            add(PaymentMethod.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

            val expressMethods =
                if (parcel.readInt() == 0) null else {
                    val paymentMethodsSize = parcel.readInt()
                    ArrayList<ExpressMethod>(paymentMethodsSize).apply {
                        for (i in 0 until paymentMethodsSize) {
                            add(parcelableCreator<ExpressMethod>().createFromParcel(parcel))
                        }
                    }
                }

            val savedCards =
                if (parcel.readInt() == 0) null else {
                    val paymentMethodsSize = parcel.readInt()
                    ArrayList<SavedCard>(paymentMethodsSize).apply {
                        for (i in 0 until paymentMethodsSize) {
                            add(parcelableCreator<SavedCard>().createFromParcel(parcel))
                        }
                    }
                }

            val payoutMethods =
                if (parcel.readInt() != 0) {
                    val payoutMethodsSize = parcel.readInt()
                    ArrayList<PayoutMethod>(payoutMethodsSize).apply {
                        for (i in 0 until payoutMethodsSize) {
                            add(PayoutMethod.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
            return IntentMethods(
                customerBalances = customerBalances,
                paymentMethods = paymentMethods,
                expressMethods = expressMethods,
                savedCards = savedCards,
                payoutMethods = payoutMethods
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<IntentMethods?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentMethods> = Creator()
    }
}
