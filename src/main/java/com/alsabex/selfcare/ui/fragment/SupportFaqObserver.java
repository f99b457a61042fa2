/*
 * Receives the FAQ fetch that QuaneTraFragment.onCreateView starts, on the main thread.
 * Subscribing shows the progress layout and adds the subscription to the fragment's disposables,
 * so onStop cancels it. Either outcome hides the progress, builds the support list and sets the
 * adapter on the list view. On error, buildItems gets null, so the list is built without the
 * dynamic FAQ entry.
 */
package com.alsabex.selfcare.ui.fragment;

import android.view.View;
import android.widget.ListView;

import help.faq.DynamicFaqsResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SupportFaqObserver implements SingleObserver<DynamicFaqsResponse> {
    public final QuaneTraFragment fragment;

    public SupportFaqObserver(QuaneTraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.fragment.viewHolder.progressLayout.setVisibility(View.VISIBLE);
        fragment.disposables.add(disposable);
    }

    @Override
    public void onError(Throwable throwable) {
        this.fragment.viewHolder.progressLayout.setVisibility(View.GONE);
        ListView listView = this.fragment.viewHolder.listView;
        QuaneTraFragment.SupportListAdapter adapter = this.fragment.adapter;
        // Passing null builds the list without the dynamic FAQ entry.
        adapter.buildItems(null);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(DynamicFaqsResponse response) {
        this.fragment.viewHolder.progressLayout.setVisibility(View.GONE);
        ListView listView = this.fragment.viewHolder.listView;
        QuaneTraFragment.SupportListAdapter adapter = this.fragment.adapter;
        adapter.buildItems(response);
        listView.setAdapter(adapter);
    }
}
