/*
 * Activity base class that shows a non-cancelable dialog when a NotEnoughCreditsEvent is
 * delivered, and re-queries the credits configuration when the user confirms. The dialog field
 * doubles as a guard, so repeated events show at most one dialog at a time. RxJava subscriptions
 * made here are collected in one composite and cancelled in onDestroy.
 */
package com.brivimex.receptionapp.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.NotEnoughCreditsEvent;
import com.brivimex.receptionapp.api.repository.ApiConfigRepository;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {

	private MaterialDialog noCreditsDialog;
	/**
	 * Created lazily on the first subscription and reset to null once unsubscribed.
	 */
	private CompositeSubscription subscriptions;
	private final ApiConfigRepository apiConfigRepository = new ApiConfigRepository();

	@Override
	protected void onDestroy() {
		unsubscribe();
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotEnoughCreditsEvent(@SuppressWarnings("unused") NotEnoughCreditsEvent event) {
		// A dialog is already showing, so further events are ignored until it is confirmed.
		if (noCreditsDialog != null)
			return;

		noCreditsDialog = new MaterialDialog.Builder(this)
				.cancelable(false)
				.title(R.string.credits_check_title)
				.content(R.string.credits_check_content)
				.positiveText(R.string.credits_check_positive)
				.onPositive((dialog, which) -> {
					// Clearing the field before the check lets a later event show the dialog
					// again.
					noCreditsDialog = null;
					checkCredits();
				})
				.build();
		noCreditsDialog.show();
	}

	private void checkCredits() {
		beforeCheckCredits();
		// The request runs only for its side effects; both the result and any error are dropped.
		addSubscription(
				apiConfigRepository.findByName("CREDITS").subscribe(
						configOverview -> {
							// result is ignored
						},
						throwable -> {
							// error is ignored here
						}
				));
	}

	public void beforeCheckCredits() {
		// hook for child classes to run code before check credits API call
	}

	private void addSubscription(Subscription subscription) {
		if (subscriptions == null) {
			subscriptions = new CompositeSubscription();
		}
		subscriptions.add(subscription);
	}

	private void unsubscribe() {
		if (subscriptions != null && !subscriptions.isUnsubscribed()) {
			subscriptions.unsubscribe();
			// Nulling the composite makes addSubscription build a fresh one, because an
			// unsubscribed CompositeSubscription immediately cancels anything added to it.
			subscriptions = null;
		}
	}

	public MyApplication application() {
		return (MyApplication) getApplication();
	}
}
