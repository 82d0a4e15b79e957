@file:JvmName("CardDetailsInterop")

package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.domain.model.CardState

/** The card intent's state (see CardDetailsKt.toCardState). */
fun CardDetails.toCardState(): CardState = CardDetailsKt.toCardState(this)
