/*
 * Lets AutoDispose scope subscriptions to a ViewModel's lifetime. A BehaviorSubject starts at
 * CREATE and emits CLEARED from onCleared. The corresponding-events function maps CREATE to
 * CLEARED, so bound streams end when the ViewModel is cleared.
 */
package com.xiaomi.common_lib.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import autodispose2.lifecycle.CorrespondingEventsFunction;
import autodispose2.lifecycle.LifecycleEndedException;
import autodispose2.lifecycle.LifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class BaseViewModel extends AndroidViewModel implements LifecycleScopeProvider<BaseViewModel.ViewModelEvent> {

    enum ViewModelEvent {
        CREATE,
        CLEARED,
    }

    /**
     * Replays the latest event, so peekLifecycle and new subscribers see CREATE until onCleared
     * runs.
     */
    private final BehaviorSubject<ViewModelEvent> lifecycleEvents =
            BehaviorSubject.createDefault(ViewModelEvent.CREATE);

    private static final CorrespondingEventsFunction<ViewModelEvent> CORRESPONDING_EVENTS =
            event -> {
                // ViewModel只有生命周期CREATE和CLEARED，建立绑定只能在CREATE之后，否则抛出异常
                if (event == ViewModelEvent.CREATE) {
                    return ViewModelEvent.CLEARED;
                } else {
                    throw new LifecycleEndedException("Cannot bind to ViewModel lifecycle after onCleared.");
                }
            };

    public BaseViewModel(Application application) {
        super(application);
    }

    @Override
    public Observable<ViewModelEvent> lifecycle() {
        // hide() exposes the events as a plain Observable, so callers cannot push events into the
        // subject.
        return lifecycleEvents.hide();
    }

    @Override
    public CorrespondingEventsFunction<ViewModelEvent> correspondingEvents() {
        return CORRESPONDING_EVENTS;
    }

    @Override
    public ViewModelEvent peekLifecycle() {
        return lifecycleEvents.getValue();
    }

    @Override
    protected void onCleared() {
        // Emitting CLEARED disposes every stream bound to this scope; binding after this point
        // throws LifecycleEndedException through CORRESPONDING_EVENTS.
        lifecycleEvents.onNext(ViewModelEvent.CLEARED);
        super.onCleared();
    }
}
