package com.ralbetec.jalnoren.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stand-in for the base library's RxBus (outside code): events by tag. The class only types the
 * stream; a subject leaves the bus when its subscriber unsubscribes.
 */
public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<PublishSubject<Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> autoUnRegister(Object tag, Class<T> cls) {
        PublishSubject<Object> subject = PublishSubject.create();
        List<PublishSubject<Object>> list = subjects.computeIfAbsent(tag, t -> new CopyOnWriteArrayList<>());
        list.add(subject);
        return (Observable<T>) subject.doOnUnsubscribe(() -> list.remove(subject));
    }

    public void post(Object tag, Object event) {
        List<PublishSubject<Object>> list = subjects.get(tag);
        if (list == null) return;
        for (PublishSubject<Object> subject : list) subject.onNext(event);
    }
}
