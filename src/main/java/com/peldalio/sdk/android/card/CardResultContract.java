/*
 * Activity result contract that starts CardActivity with a card intent id and result type, then
 * reads back the CardStatus that activity returns.
 */
package com.peldalio.sdk.android.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.peldalio.sdk.android.result.ResultType;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardResultContract extends ActivityResultContract<Pair<String,
        ? extends ResultType>, CardStatus> {

    @NotNull
    @Override
    public Intent createIntent(@NotNull Context context, @NotNull Pair<String, ? extends ResultType> input) {
        // The extra keys form the agreement with CardActivity: it must read CARD_INTENT_ID and
        // RESULT_TYPE and put its status under RESULT.
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("CARD_INTENT_ID", input.getFirst());
        intent.putExtra("RESULT_TYPE", input.getSecond());
        return intent;
    }

    @Override
    @Nullable
    public CardStatus parseResult(int resultCode, @Nullable Intent intent) {
        CardStatus status = null;
        if (intent != null) {
            status = intent.getParcelableExtra("RESULT");
        }
        // Any result code other than RESULT_OK, such as RESULT_CANCELED from a back press, yields
        // null even when a status was attached.
        return resultCode == Activity.RESULT_OK && status != null
                ? status
                : null;
    }

}
