/*
 * Drives the loyalty history screen by holding the transactions, tiers and display rows, and by
 * starting network and RxJava work whose results go back to the LoyaltyPresenter given at
 * construction. groupByDate turns the transactions into a flat list of LoyaltyText date headers,
 * each followed by its LoyaltyTransactionRow rows. bindLoyaltyItem reads that list by position to
 * fill a LoyaltyPointsViewHolder. notifyItemChanged posts a points redemption and showEmptyState
 * fetches QR data. showLoading toggles the expanded flag and regroups the rows.
 */
package loyalty;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.TextView;

import app.core.AppCache;
import app.core.LocaleManager;
import app.core.PriceFormatter2;

import app.network.ApiClient;

import com.google.gson.Gson;
import com.ixravel.loyalty.LoyaltyPointsViewHolder;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.QrData;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.ixravel.solosdk.api.models.requestbodies.PosPointsRedemptionBody;
import com.tazaj.tazaapp.R;

import loyalty2.LoyaltyRow;
import loyalty2.LoyaltyText;
import loyalty2.LoyaltyTransactionRow;

import network.AuthProvider;
import app.network.ResponseCallback;

import service.ApiService;

import tiers.TierListSource;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public final class LoyaltyPresenter2 implements LoyaltyHistoryView {
	public final LoyaltyPresenter view;
	public ArrayList<LoyaltyTransaction> transactions = new ArrayList<>();
	public List<Tier> tiers = new ArrayList<>();
	/**
	 * Starts expanded; showLoading flips it on each call, and it is passed to the view together
	 * with the transactions.
	 */
	public boolean detailsExpanded = true;
	public boolean descending = true;
	public io.reactivex.rxjava3.disposables.CompositeDisposable subject = new io.reactivex.rxjava3.disposables.CompositeDisposable();
	/**
	 * Mixed row list: bindLoyaltyItem casts its position to LoyaltyTransactionRow, so passing a
	 * header position there throws ClassCastException.
	 */
	public ArrayList<LoyaltyRow> items = new ArrayList<>();
	@Override public final void notifyItemRemoved(int position) {
		// Single.create defers the TierListSource work until subscription. subscribeOn moves that
		// work to the io scheduler, and doOnSubscribe runs the refresh consumer when the
		// subscription starts.
		io.reactivex.rxjava3.core.Single source = io.reactivex.rxjava3.core.Single.create(new TierListSource(this, position));
		io.reactivex.rxjava3.core.Scheduler scheduler=io.reactivex.rxjava3.schedulers.Schedulers.io();
		Objects.requireNonNull(scheduler, "scheduler is null");
		LoyaltyRefreshConsumer refreshConsumer=new LoyaltyRefreshConsumer(this,0);
		TierListConsumer tierConsumer=new TierListConsumer(this,position);
		LoyaltyLoadErrorConsumer errorConsumer=new LoyaltyLoadErrorConsumer(this,0);
		source.subscribeOn(scheduler).doOnSubscribe(refreshConsumer).subscribe(tierConsumer, errorConsumer);
	}
	@Override public final void bindLoyaltyItem(int position, LoyaltyPointsViewHolder holder) {
		LoyaltyTransaction transaction=((LoyaltyTransactionRow)items.get(position)).transaction;

		Objects.requireNonNull(holder);
		Concept concept=AppCache.getInstance().getConcept();

		TextView tvDate=holder.tvDate;
		String createdAt=transaction.getCreatedAt();
		try{
			SimpleDateFormat format;
			// Parses the server timestamp with an English locale so parsing does not depend on the
			// device; the output pattern has no locale, so the month name follows the device
			// default.
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

			Date date=format.parse(createdAt);
			createdAt=new SimpleDateFormat("MMMM dd, yyyy").format(date);
		}
		catch(ParseException exception){
			// keep the raw date
		}
		// If parsing fails, the raw string is shown, upper-cased like the formatted one.
		tvDate.setText(createdAt.toUpperCase());
		DecimalFormat pointsFormat;
		// Points get grouping only, e.g. 12345 becomes 12,345 with default-locale separators.
		pointsFormat = new DecimalFormat("#,###");

		TextView textView;
		Resources resources;
		int i;
		// Only a case-insensitive "collection" type counts as collected and is shown in green; any
		// other type, including null, gets the red redeemed label.
		if(transaction.getType() != null && transaction.getType().equalsIgnoreCase("collection")){
			holder.tvPoints.setText(AppCache.getInstance().translateWithFallback("collected_points", "Collected (x) pts")
				.replace("(x)",pointsFormat.format(transaction.getPoints())));
			textView=holder.tvPoints;
			resources=holder.context.getResources();
			i=R.color.loyalty_green;
		}
		else{
			holder.tvPoints.setText(AppCache.getInstance().translateWithFallback("redeemed_label", "(x) pts redeemed")
				.replace("(x)",pointsFormat.format(transaction.getPoints())));
			textView=holder.tvPoints;
			resources=holder.context.getResources();
			i=R.color.loyalty_red;
		}
		textView.setTextColor(resources.getColor(i));
		// The amount keeps as many fraction digits as the concept's decimal places.
		if(transaction.getDetails() != null && transaction.getDetails().getAmount() != null){
			TextView tvSarValue=holder.tvSarValue;
			// Two decimal places give "#,##0.00", so 1234.5 shows as 1,234.50; zero places give
			// "#,###", so 1234.6 rounds to 1,235.
			DecimalFormat amountPattern=new DecimalFormat(concept.getDecimalPlaces() > 0 ? "#,##0."+kotlin.text.StringsKt.repeat("0", concept.getDecimalPlaces()) : "#,###");
			// localizeDigits runs on the whole string, the translated currency text included.
			String amountText=PriceFormatter2.localizeDigits(amountPattern.format(transaction.getDetails().getAmount())+' '+AppCache.getInstance().translate(concept.getCurrencySymbol()));
			tvSarValue.setText(amountText);
		}
		else{
			// Without an amount, zero is shown in the same layout but with the LocaleManager
			// locale's symbols: "0.00" for two places, or "0" through the plain "#" pattern.
			TextView tvSarValue=holder.tvSarValue;
			Concept currentConcept;
			currentConcept=AppCache.getInstance().getConcept();
			DecimalFormatSymbols symbols;
			symbols = new DecimalFormatSymbols(LocaleManager.getInstance().getLocale());

			String pattern;
			if(currentConcept.getDecimalPlaces() > 0){
				StringBuilder patternBuilder;
				patternBuilder = android.support.v4.media.b_2.newBuilder("#,##0.");
				patternBuilder.append(kotlin.text.StringsKt.repeat("0", currentConcept.getDecimalPlaces()));
				pattern=patternBuilder.toString();
			}
			else{
				pattern="#";
			}

			DecimalFormat amountFormat;
			String zeroAmount;
			amountFormat = new DecimalFormat(pattern, symbols);

			zeroAmount=amountFormat.format(0.0);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zeroAmount,  "decimalFormat.format(amount)");
			SpannableStringBuilder ssb;
			ssb = new SpannableStringBuilder();

			ssb.append(PriceFormatter2.localizeDigits(zeroAmount));
			ssb.append(" ");
			String currency=AppCache.getInstance().translate(currentConcept.getCurrencySymbol());

			ssb.append(currency);
			tvSarValue.setText(new SpannedString(ssb));
		}
		try{
			if(transaction.getExpiresAt() != null &&!transaction.getExpiresAt().isEmpty()){
				// 0 is View.VISIBLE; the 8 below is View.GONE.
				holder.tvExpiresAt.setVisibility(0);
				TextView tvExpiresAt=holder.tvExpiresAt;
				String label=AppCache.getInstance().translate("expire_date") +' ';
				String expiresAt=transaction.getExpiresAt();
				SimpleDateFormat dateFormat;
				Date date;
				try{
					dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
					date=dateFormat.parse(expiresAt);
					// The expiry output omits the comma used in the creation date.
					dateFormat = new SimpleDateFormat("MMMM dd yyyy");

					expiresAt = dateFormat.format(date);
				}
				catch(ParseException exception){
					// keep the raw date
				}
				tvExpiresAt.setText(label+expiresAt);

			}
			else {
				holder.tvExpiresAt.setVisibility(8);

			}
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
	}
	/**
	 * Redeems the given points for the current user. A response that Gson cannot parse and any API
	 * error both reach the view as showRedemption(null), so the view must accept null.
	 */
	@Override public final void notifyItemChanged(int points) {
		String userId;
		ApiClient client;
		userId=androidx.activity.j_2.currentUserId();
		PosPointsRedemptionBody body;
		body = new PosPointsRedemptionBody(points);

		client=ApiClient.getInstance();
		ResponseCallback callback;
		callback = new ResponseCallback() {
			@Override public final void onSuccess(Object response) {
				LoyaltyPointsPosRedemption redemption;
				try{
					redemption = new Gson().fromJson(response.toString(), LoyaltyPointsPosRedemption.class);
				}
				catch(Exception exception){
					exception.printStackTrace();
					redemption=null;
				}
				view.showRedemption(redemption);
			}
			@Override public final void onError(Object error) {
				error.toString();
				view.showRedemption(null);
			}
		};
		client.enqueue(((ApiService)client.service).redeemPosPoints(AuthProvider.INSTANCE.getAuthorization(),userId,body), callback);
	}
	// Sorts the transactions and lays them out as rows under date headers
	public final void groupByDate() {
		// Sorting first matters: groups fill in this order, so rows within one date keep the
		// comparator's order.
		Collections.sort(transactions, new TransactionDateComparator(this));
		// Cleared so that repeated calls rebuild the rows rather than append to them.
		items.clear();
		ArrayList<LoyaltyTransaction> sorted=transactions;
		HashMap<String, List<LoyaltyTransaction>> byDate;
		byDate = new HashMap<>();

		for(LoyaltyTransaction transaction : sorted){
			// Every transaction must have details here; a null one throws.
			String date=transaction.getDetails().getDate();
			try{
				// parse reads only the leading date, so values with a trailing time still parse
				// and same-day transactions share one key; an unparseable value becomes its own
				// raw key.
				Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
				date = new SimpleDateFormat("MMMM dd, yyyy").format(parsed);
			}
			catch(ParseException exception){
				// keep the raw date
			}
			if(byDate.containsKey(date)){
				byDate.get(date).add(transaction);
			}
			else{
				List<LoyaltyTransaction> group;
				group = new ArrayList<>();

				group.add(transaction);
				byDate.put(date,group);
			}
		}
		ArrayList<String> dates = new ArrayList<>(byDate.keySet());
		// HashMap order is arbitrary, so the keys are sorted by DateStringComparator, and the
		// LinkedHashMap keeps that order.
		Collections.sort(dates, new DateStringComparator(this));
		LinkedHashMap<String, List<LoyaltyTransaction>> ordered;
		ordered = new LinkedHashMap<>();

		for(String key : dates){
			ordered.put(key,byDate.get(key));
		}
		for(String key : ordered.keySet()){
			LoyaltyText header;
			header = new LoyaltyText();

			header.text=key;
			items.add(header);
			// Each header is followed directly by its rows; for example, two same-day transactions
			// give header, row, row.
			for(LoyaltyTransaction transaction : ordered.get(key)){
				LoyaltyTransactionRow row;
				row = new LoyaltyTransactionRow();

				row.transaction=transaction;
				items.add(row);
			}
		}
	}
	@Override public final void getLoyalty() {
		LoyaltyRefreshConsumer refreshSource=new LoyaltyRefreshConsumer(this,2);
		io.reactivex.rxjava3.core.Single refreshSingle=io.reactivex.rxjava3.core.Single.create(refreshSource);

		LoyaltyDataConsumer dataSource=new LoyaltyDataConsumer(this);
		io.reactivex.rxjava3.core.Single dataSingle = io.reactivex.rxjava3.core.Single.create(dataSource);

		// The Pair holds dataSingle's value first and refreshSingle's second, the reverse of the
		// zip argument order.
		io.reactivex.rxjava3.functions.BiFunction<Object, Object, android.util.Pair> zipper=(tiers, loyalty) -> new android.util.Pair(loyalty, tiers);
		io.reactivex.rxjava3.core.Single zipped=io.reactivex.rxjava3.core.Single.zip(refreshSingle, dataSingle, zipper);
		LoyaltyRefreshConsumer refreshConsumer=new LoyaltyRefreshConsumer(this,1);
		LoyaltyDataConsumer dataConsumer=new LoyaltyDataConsumer(this);
		LoyaltyLoadErrorConsumer errorConsumer=new LoyaltyLoadErrorConsumer(this,1);
		// zip waits for both Singles, and if either fails the error goes to errorConsumer. No
		// subscribeOn is set, so both create bodies run on the calling thread.
		zipped.doOnSubscribe(refreshConsumer).subscribe(dataConsumer, errorConsumer);
	}
	/**
	 * Fetches the user's QR payload and keeps only the "qr-data" fields that QrData maps. It hands
	 * the re-serialized JSON to showMessage; failures are only printed or ignored, and nothing
	 * reaches the view.
	 */
	@Override public final void showEmptyState() {
		String userId;
		ApiClient client;
		userId=androidx.activity.j_2.currentUserId();
		client=ApiClient.getInstance();
		ResponseCallback callback;
		callback = new ResponseCallback() {
			@Override public final void onSuccess(Object response) {
				try{
					JSONObject data = new JSONObject(response.toString()).getJSONObject("data");

					QrData qrData;
					qrData = new Gson().fromJson(data.getJSONObject("qr-data").toString(), QrData.class);

					view.showMessage(new Gson().toJson(qrData));
				}
				catch(Exception exception){
					exception.printStackTrace();
				}
			}
			@Override public final void onError(Object error) {
				error.toString();
			}
		};
		client.enqueue(((ApiService)client.service).getLoyaltyQr(AuthProvider.INSTANCE.getAuthorization(),userId), callback);
	}
	public LoyaltyPresenter2(LoyaltyPresenter presenterView) {
		view=presenterView;
		// Registers itself with the view, so the view can call back as soon as construction ends.
		view.setPresenter(this);
	}
	@Override public final void start() {
		view.setupViews();
		view.setupFonts();
		view.setupTranslations();
	}
	@Override public final void showLoading() {
		// Flips the flag (true becomes false), then rebuilds the rows and redraws with the new
		// state.
		boolean expanded=detailsExpanded;
		boolean toggled;
		if(!expanded){
			toggled=true;
		}
		else{
			toggled=false;
		}
		detailsExpanded=toggled;
		groupByDate();
		view.showTransactions(detailsExpanded,transactions);
	}
	@Override public final List<Tier> getTiers() {
		// Returns the live list, so callers see later changes.
		return tiers;
	}
	@Override public final ArrayList<LoyaltyRow> getItems() {
		return items;

	}
}
