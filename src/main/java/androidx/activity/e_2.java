package androidx.activity;

import android.content.Context;

import app.binding.DataBindingBase;
import app.binding.PlayerBinding;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.PopularNowFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;

import hr.a_2;
import invalidation.TableTracker;
import invalidation.TrackerClient;
import ir.m_2;
import registration.RegistrationService;
import tasks.ResettableTask;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several unrelated actions chosen by the type code. b must have the type that case
 * casts it to.
 */
public final class e_2 implements Runnable {
	public e_2(Object src, int type) {
		a = type;
		b = src;
	}

	@Override
	public final void run() {
		switch (a) {
			case 0:
				((ComponentActivity) b).invalidateMenu();
				return;

			case 1: {
				ComponentActivity.f holder = ((ComponentActivity.f) b);
				// The pending runnable is cleared only after it returns, so one that throws stays
				// set.
				Runnable pending = holder.b;

				if (pending != null) {
					pending.run();
					holder.b = null;
				}

				return;
			}

			case 2: {
				a_2 function = (a_2) b;
				m_2.f(function, "$tmp0");
				function.invoke();
				return;
			}

			case 3:
				((androidx.emoji2.text.k_2.b_2) b).c();
				return;

			case 4: {
				Context context = (Context) b;
				(new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>())).execute((new i_2(context, 5)));
				return;
			}

			case 5:
				f.i(b);
				m_2.f(null, "this$0");
				throw null;

			case 6: {
				TrackerClient client = ((TrackerClient) b);
				m_2.f(client, "this$0");
				TableTracker tracker = client.tracker;
				TableTracker.Watcher observer = client.observer;

				if (observer == null) {
					m_2.o("observer");
					throw null;
				} else {
					Objects.requireNonNull(tracker);
					TableTracker.WatcherEntry entry;

					// Removal holds the watchers lock, and the count updates take the counts lock,
					// never both at once.
					synchronized (tracker.watchers) {
						entry = tracker.watchers.remove(observer);
					}

					if (entry != null) {
						TableTracker.TableCounts counts = tracker.tableCounts;
						int[] entryTableIds = entry.tableIds;
						// Works on a copy of the entry's table ids.
						int[] tableIds = Arrays.copyOf(entryTableIds, entryTableIds.length);
						Objects.requireNonNull(counts);
						m_2.f(tableIds, "tableIds");
						boolean touched = false;
						// Each table watched by the removed entry loses one count. For example, a
						// count of 1 drops to 0 and marks a sync.
						synchronized (counts) {
							int length = tableIds.length;

							for (int index = 0; index < length; ++index) {
								int tableId = tableIds[index];
								long[] tableCounts = counts.counts;
								long previous = tableCounts[tableId];
								tableCounts[tableId] = previous - 1;
								// The last watcher of a table has gone
								if (previous == 1L) {
									counts.needsSync = true;
									touched = true;
								}
							}
						}

						// Refresh runs at most once, after the lock is released, and only if some
						// table lost its last watcher.
						if (touched) {
							tracker.refresh();
						}
					}

					return;
				}
			}

			case 7: {
				((com.google.android.material.timepicker.a_2) b).b();
				return;
			}

			case 8: {
				RegistrationService service = (RegistrationService) b;
				Object lock = RegistrationService.LOCK;
				service.refresh(false);
				return;
			}

			case 9: {
				FirebaseMessaging messaging = (FirebaseMessaging) b;
				if (messaging.g.b()) {
					messaging.g();
				}

				return;
			}

			case 10: {
				ResettableTask task = (ResettableTask) b;
				Object lock = task.lock;
				synchronized (lock) {
					// An inactive task is left alone. Only the check holds the lock; clear and
					// restart run after it is released.
					if (!task.active) {
						return;
					}
				}
				task.clear();
				task.restart();
				return;
			}

			case 11: {
				((CarMakerDialog) b).mainScroll.p(130);
				return;
			}

			case 12: {
				DataBindingBase binding = (DataBindingBase) b;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
				binding.focusView.requestFocus();
				return;
			}

			case 13: {
				PopularNowFragment.onActivityReady((MainActivity) b);
				return;
			}

			case 14: {
				OrderTypeFragment fragment = (OrderTypeFragment) b;
				int DEFAULT_VALUE = OrderTypeFragment.defaultValue;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
				PlayerBinding binding = fragment.binding;
				// Binding must be set before this runs, or the call fails.
				if (binding == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				} else {
					binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
					return;
				}
			}

			case 15: {
				PreMadeStep1Activity activity = (PreMadeStep1Activity) b;
				int TIME_TOOLTIP_DELAY = PreMadeStep1Activity.TIME_TOOLTIP_DELAY;
				activity.setupTimeTooltip();
				return;
			}

			default:
				GoSellPaymentActivity.n3((GoSellPaymentActivity) b);
				return;
		}
	}

	public final int a;
	public final Object b;
}
