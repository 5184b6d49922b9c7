/*
 * Routes calls from many callback interfaces to work held in two untyped slots, payload and
 * context, which each method casts to the types it expects before forwarding to them. Methods with
 * a switch on kind pick a branch by that number. The other methods ignore kind, so the object must
 * be built with slot types that match whichever method will be invoked, or the cast throws
 * ClassCastException. The work ranges from loading stored events with their metadata from SQLite
 * and deleting events, to mapping billing product details, to starting camera and surface setup
 * that completes a supplied callback and returns a label. The three final fields are the only
 * state, and they are fixed at construction.
 */
package app.task;

import app.dispatch.MultiTaskRunnable;

import app.storage.PendingTask;

import app.common.BitmapTools;

import app.camera.render.PostingExecutor;

import C.D0_2;
import C.F0_2;
import C.G0_2;
import C.K0_2;
import C.l_2;
import C.v0_2;
import C.w0_2;
import C.x_2;

import C6.A_2;
import C6.J_2;
import C6.M_2;
import C6.v_2;
import C6.w_2;

import D4.B_2;

import E.I0_2;
import E.Y_2;
import E.l0_2;
import E.m0_2;
import E.z0_2;

import F3.m_2;
import F3.n_2;
import F3.o_2;

import T0.K_2;
import T0.g0_2;
import T0.h0_2;
import T0.j;

import W0.k_2;
import W0.s_2;
import W0.t_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;

import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.X6_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.c0_2;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.FirebaseCommonRegistrar;
import com.brarovia.brarovia.BraroviaCameraActivity;

import j0.i_2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import l2.E0_2;
import l2.N_2;
import l2.b0_2;
import l2.p_2;
import l2.y_2;

import r1.P_2;
import r1.Q_2;

import s4.E_2;
import s4.q_2;

import v.i0_2;

import y3.u_2;

// Shared implementation of several callbacks; kind selects which behaviour runs.
public final class MultiTaskRunner implements i_2, l0_2, G3.b_2, m_2, F0_2, AsyncFunction<Object, Object>, l4.e_2, t_2, s_2, l4.c_2, O4.f_2, AsyncCallable<Object>, y_2, k_2 {
    /**
     * First operand; its runtime type depends on kind and on which interface method is called, and
     * each method casts it without checking.
     */
    public final Object payload;
    /**
     * Second operand, cast alongside payload; in several methods it carries the destination or
     * settings that payload's work is applied to.
     */
    public final Object context;
    /**
     * Read only by the methods that switch on it; a kind with no matching case falls to that
     * method's default branch.
     */
    public final int kind;

    /**
     * General constructor; the caller must pair kind with payload and context objects of the types
     * the target method casts to, since nothing here validates them.
     */
    public MultiTaskRunner(int kind, Object payload, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Fixes kind to 19 for the matching branch of q; captureCallback is accepted but not stored,
     * and the list receives listeners later.
     */
    public MultiTaskRunner(E.C_2 captureSession, d0.c_2 captureCallback, ArrayList pendingCallbacks) {
        this.kind = 19;
        this.payload = captureSession;
        this.context = pendingCallbacks;
    }

    /**
     * Fixes kind to 11, the branch of q that wraps manager and settings into a MultiTaskRunnable.
     */
    public MultiTaskRunner(N.f_2 manager, C.C_2 settings) {
        this.kind = 11;
        this.payload = manager;
        this.context = settings;
    }

    /**
     * Fixes kind to 13, handled in q like kind 11 but with an O.f_2 controller.
     */
    public MultiTaskRunner(O.f_2 renderController, C.C_2 settings) {
        this.kind = 13;
        this.payload = renderController;
        this.context = settings;
    }

    /**
     * Scores a codec as 0 when N_2.h accepts it for the media type and filter, otherwise
     * Integer.MAX_VALUE; getClass on the filter throws NullPointerException early if it is null.
     */
    @Override
    public final int a(MediaCodecInfo info) {
        String mediaType = (String) payload;
        j codecFilter = (j) context;
        codecFilter.getClass();
        return N_2.h(info, mediaType, codecFilter)
                ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Passes both halves of the stored pair plus the item to the renderer's v method; the argument
     * must be a Q_2.
     */
    @Override
    public final void accept(Object renderer) {
        P_2 pair = (P_2) payload;
        o1.h_2 item = (o1.h_2) context;
        ((Q_2) renderer).v(pair.a, pair.b, item);
    }

    /**
     * Fills a list up to limits.b entries. It starts with events for key's own priority, then tops
     * up with events for the same backend and b() at each other priority while room remains. It
     * then loads every metadata row for the collected ids and swaps each event that has metadata
     * for an F3.b_2 that carries it. Example: a limit of 10 with 7 from the first query leaves 3
     * for the next priority; if that returns 3, the following priority sees 0 remaining and the
     * loop ends.
     */
    @Override
    public final Object apply_2(Object obj) {
        o_2 database = (o_2) payload;
        u_2 key = (u_2) context;
        SQLiteDatabase sqliteDb = (SQLiteDatabase) obj;
        F3.a_2 limits = database.f0;
        ArrayList events = database.h(sqliteDb, key, limits.b);
        v3.e_2[] priorities = v3.e_2.values();
        int idx = 0;
        while (true) {
            if (idx >= priorities.length) {
                break;
            }
            v3.e_2 priority = priorities[idx];
            // Key's own priority is skipped because its events were already loaded above; the
            // capacity check applies only to the extra queries.
            if (priority != key.c()) {
                int remaining = limits.b - events.size();
                if (remaining <= 0) {
                    break;
                }
                y3.k_2 builder = new y3.k_2();
                builder.c = v3.e_2.DEFAULT;
                String name = key.a();
                // A missing backend name aborts with NullPointerException before any extra query
                // runs, so no partial top-up is returned.
                if (name == null) {
                    throw new NullPointerException("Null backendName");
                }
                builder.a = name;
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.c = priority;
                builder.b = key.b();
                // Passing remaining as the limit keeps the combined list from growing past
                // limits.b.
                ArrayList extra = database.h(sqliteDb, builder.a(), remaining);
                events.addAll(extra);
            }
            ++idx;
        }

        HashMap metadata = new HashMap();
        // Builds a comma-separated id list; ids 4 and 9 give "event_id IN (4,9)", and with no
        // events the parentheses are empty.
        StringBuilder query = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); ++i) {
            query.append(((F3.k_2) events.get(i)).b());
            if (i < events.size() - 1) {
                query.append(',');
            }
        }
        query.append(')');
        // Column order matters: the reads below use index 0 for event_id, 1 for name and 2 for
        // value.
        Cursor cursor = sqliteDb.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                query.toString(),
                null,
                null,
                null,
                null);
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups rows by boxed event id, creating a set on the first row seen for each id.
                Set entries = (Set) metadata.get(eventId);
                if (entries == null) {
                    entries = new HashSet();
                    metadata.put(eventId, entries);
                }
                entries.add(new n_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // ListIterator.set replaces elements in place, so order and count are kept, and events
        // without metadata stay as loaded.
        ListIterator iter = events.listIterator();
        while (iter.hasNext()) {
            F3.k_2 stored = (F3.k_2) iter.next();
            if (!metadata.containsKey(stored.b())) {
                continue;
            }
            y3.h_2 builder2 = stored.a().i();
            Set<n_2> meta = (Set<n_2>) metadata.get(stored.b());
            for (n_2 entry : meta) {
                builder2.a(entry.a, entry.b);
            }
            long eventId = stored.b();
            u_2 keyRef = stored.c();
            y3.i_2 contextual = builder2.c();
            F3.b_2 contextualEvent = new F3.b_2(eventId, keyRef, contextual);
            iter.set(contextualEvent);
        }

        return events;
    }

    /**
     * Kind 18 hands the event and callback to the c1.b_2 receiver. Every other kind forwards
     * target.Y's t together with the request to the E0_2 consumer, and getClass throws
     * NullPointerException first if t is null.
     */
    @Override
    public final void b(Object obj) {
        switch (kind) {
            case 18:
                c1.a_2 event = (c1.a_2) payload;
                o1.h_2 cb = (o1.h_2) context;
                ((c1.b_2) obj).g(event, cb);
                return;
            default:
                d1.y_2 target = (d1.y_2) payload;
                b0_2 request = (b0_2) context;
                E0_2 consumer = (E0_2) obj;
                p_2 transcodeTarget = ((l2.F0_2) target.Y).t;
                transcodeTarget.getClass();
                consumer.b(transcodeTarget, request);
        }
    }

    /**
     * Wraps the callback with runnable.g0 in a BitmapTools and passes it with the image proxy to
     * the consumer's j method.
     */
    @Override
    public final void c(Object consumer, T0.s_2 cb) {
        c1.d_2 runnable = (c1.d_2) payload;
        T0.b0_2 imageProxy = (T0.b0_2) context;
        ((c1.b_2) consumer).j(
                imageProxy,
                new BitmapTools(cb, runnable.g0));
    }

    /**
     * Decides between two paths. completed is true when there is no player, and otherwise true
     * unless player.i0.f is null while command.e equals action.h. isItemChanged is then true if
     * completed, or if command.b differs from the window id found at the player's current index.
     * An empty timeline gives a null current id, so any non-null command.b counts as changed.
     */
    @Override
    public final ListenableFuture<Object> call() {
        j2.j action = (j2.j) payload;
        j2.e_2 command = (j2.e_2) context;
        long release = command.f;
        b1.C_2 player = action.f;
        boolean completed;
        if (player == null) {
            completed = true;
        } else {
            player.f0();
            boolean isLoading = player.i0.f == null;
            completed = !(isLoading
                    && command.e == action.h);
        }
        boolean isItemChanged;
        if (completed) {
            isItemChanged = true;
        } else {
            K_2 windowId = command.b;
            b1.C_2 currentPlayer = action.f;
            currentPlayer.getClass();
            h0_2 timeline = currentPlayer.z();
            K_2 currentWindowId = timeline.p() ?
                    null
                    : timeline.m(
                    currentPlayer.v(),
                    (g0_2) currentPlayer.a,
                    0L).c;
            isItemChanged = !windowId.equals(currentWindowId);
        }
        // positionUnset is true only when release equals -9223372036854775807L; the unchanged path
        // below substitutes a value for it.
        boolean positionUnset = release == -9223372036854775807L;

        // On the changed path the command is reset to position 0 and its task future is chained to
        // a g5.i_2 runnable, whose resulting q_2 future is what the caller receives.
        if (isItemChanged) {
            j2.e_2 newCommand = command.a(0L);
            j2.d_2 task = new j2.d_2(
                    action,
                    newCommand,
                    completed,
                    true
            );
            j0.k_2 future = X6_2.a(task);
            g5.i_2 runnable = new g5.i_2(action, positionUnset, command);
            Handler handler = action.c;
            Objects.requireNonNull(handler);
            // The listener is delivered through action.c's Handler; requireNonNull above fails
            // fast if that handler is missing.
            Executor executor = new PostingExecutor(handler, 3);
            q_2 openFuture = new q_2();
            openFuture.j0 = future;
            openFuture.k0 = runnable;
            // A freshly built PostingExecutor is never the shared direct executor, so on this path
            // the executor is always wrapped in an E_2 that also holds openFuture.
            if (executor != MoreExecutors.directExecutor()) {
                executor = new E_2(executor, openFuture, 0);
            }

            future.Y.a(openFuture, executor);
            return openFuture;
        }

        b1.C_2 currentPlayer2 = action.f;
        currentPlayer2.getClass();
        currentPlayer2.f0();
        j2.j.a(currentPlayer2.i0.i.d);
        // Example: with release unset and action.i at 5000, the command gets 5000; if action.i is
        // also the sentinel, it gets 0.
        if (positionUnset) {
            release = action.i;
            if (release == -9223372036854775807L) {
                release = 0L;
            }
        }
        j2.e_2 newCommand2 = command.a(release);
        // isItemChanged is false on this path, unlike the task built on the changed path.
        j2.d_2 task = new j2.d_2(
                action,
                newCommand2,
                completed,
                isItemChanged
        );
        return X6_2.a(task);
    }

    /**
     * Both branches forward payload to the consumer's d; kind 2 expects a v0_2 and any other kind
     * a PendingTask, and getClass throws if payload is null.
     */
    @Override
    public final void d(m0_2 token) {
        switch (kind) {
            case 2:
                v0_2 record = (v0_2) payload;
                l0_2 consumer = (l0_2) context;
                record.getClass();
                consumer.d(record);
                return;
            default:
                PendingTask task = (PendingTask) payload;
                l0_2 consumer2 = (l0_2) context;
                task.getClass();
                consumer2.d(task);
        }
    }

    /**
     * Always returns null. Kind 7 deletes the given events by id and skips the database entirely
     * when the iterable is empty. Every other kind calls n on the store once per map entry,
     * passing the value widened to long, INVALID_PAYLOD and the key.
     */
    @Override
    public final Object e() {
        switch (kind) {
            case 7:
                E3.m_2 txn = (E3.m_2) payload;
                Iterable events = (Iterable) context;
                o_2 database = (o_2) txn.c;
                database.getClass();
                if (!events.iterator().hasNext()) {
                    break;
                } else {
                    // The emptiness check above guarantees o_2.t receives at least one event
                    // before its text is placed after "in".
                    String sql = "DELETE FROM events WHERE _id in " + o_2.t(events);
                    SQLiteDatabase db = database.b();
                    db.compileStatement(sql).execute();
                }
                break;
            default:
                E3.m_2 txn2 = (E3.m_2) payload;
                Set entries = ((HashMap) context).entrySet();
                for (Object obj : entries) {
                    Map.Entry entry = (Map.Entry) obj;
                    F3.c_2 db2 = txn2.i;
                    // The map values must be Integer; any other type fails the cast here.
                    long id = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    o_2 store = (o_2) db2;

                    store.n(id, B3.c_2.INVALID_PAYLOD, key);
                }
        }
        return null;
    }

    /**
     * Chooses YUV only when payloadData.c.a() and holder.d are both true, otherwise DEFAULT. The
     * two P.j calls run on every invocation. sessionState.k runs only when the format actually
     * changes. Example: stored l is DEFAULT, both flags are true, so l becomes YUV and k is called
     * with m; a second identical call returns early.
     */
    @Override
    public final void f(l_2 holder) {
        N.f_2 manager = (N.f_2) payload;
        G0_2 payloadData = (G0_2) context;
        manager.getClass();
        P.g_2 format;
        if (!payloadData.c.a()) {
            format = P.g_2.DEFAULT;
        } else {
            format = holder.d ?
                    P.g_2.YUV
                    : P.g_2.DEFAULT;
        }
        N.h_2 sessionState = manager.X;
        P.j.d(
                sessionState.a,
                true);
        P.j.c(sessionState.c);
        if (sessionState.l == format) {
            return;
        }
        sessionState.l = format;
        sessionState.k(sessionState.m);
    }

    /**
     * Hands the cipher bytes from cipherData.a() and the key from keyMaterial.a() to the
     * decryptor; a GeneralSecurityException from it propagates unchanged.
     */
    public Object decryptData(u4.h_2 cipherData) throws GeneralSecurityException {
        B_2 decryptor = (B_2) payload;
        D4.C_2 keyMaterial = (D4.C_2) context;
        return decryptor.a(
                cipherData.a(),
                keyMaterial.a());
    }

    /**
     * Caches each returned detail in store.h0 by product id, so a later duplicate id overwrites an
     * earlier one. It then maps the details to A_2 items and the unfetched entries to M_2 ids.
     * Both lists go with the result signal into a C6.B_2, which is passed to C6.Q_2.a with
     * resultData.
     */
    public void buildProductDetails(q3.g_2 productDetailsResult, K0_2 productDetailsResponse) {

        int n;
        C6.k_2 store = (C6.k_2) payload;
        B6.h_2 resultData = (B6.h_2) context;
        store.getClass();
        List productDetailsList = productDetailsResponse.a;
        // A null details list caches nothing and reports the shared empty list.
        if (productDetailsList != null) {
            for (q3.m_2 productDetail : (List<q3.m_2>) productDetailsList) {
                store.h0.put(productDetail.c, productDetail);
            }
        }
        C6.s_2 resultSignal = L_2.a(productDetailsResult);
        List list;
        List emptyList = CollectionsKt.emptyList();
        if (productDetailsList != null) {
            // collectionSizeOrDefault returns the real size for a Collection and 10 otherwise,
            // used only as the initial capacity.
            n = CollectionsKt.collectionSizeOrDefault(productDetailsList, 10);
            list = new ArrayList(n);
            for (Object obj1 : productDetailsList) {
                q3.m_2 item0 = (q3.m_2) obj1;
                Intrinsics.checkNotNullParameter(item0, "detail");
                String description = item0.g;
                Intrinsics.checkNotNullExpressionValue(description, "getDescription(...)");
                String name = item0.f;
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                String productId = item0.c;
                Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
                String productTypeName = item0.d;
                Intrinsics.checkNotNullExpressionValue(productTypeName, "getProductType(...)");
                C6.C_2 productType;
                // Only "subs" maps to SUBS; "inapp" and any other type string both become INAPP.
                if (productTypeName.equals("inapp")) {
                    productType = C6.C_2.INAPP;
                } else if (productTypeName.equals("subs")) {
                    productType = C6.C_2.SUBS;
                } else {
                    productType = C6.C_2.INAPP;
                }
                String title = item0.e;
                Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                // A detail without a price keeps a null price rather than a placeholder.
                q3.j price = item0.a();
                w_2 w;
                if (price != null) {
                    long amount = price.b;
                    String formattedPrice = price.a;
                    Intrinsics.checkNotNullExpressionValue(formattedPrice, "getFormattedPrice(...)");
                    String currencyCode = price.c;
                    Intrinsics.checkNotNullExpressionValue(currencyCode, "getPriceCurrencyCode(...)");
                    w = new w_2(amount, formattedPrice, currencyCode);
                } else {
                    w = null;
                }
                // Null phases inside the list are dropped, while a null list stays null, so
                // callers can tell "no list" from "empty list".
                List<q3.j> pricingPhases = item0.k;
                ArrayList list2;
                if (pricingPhases != null) {
                    list2 = new ArrayList();
                    for (q3.j pricingPhase : pricingPhases) {
                        w_2 offerPrice = null;
                        if (pricingPhase != null) {
                            long amount = pricingPhase.b;
                            String formattedPrice = pricingPhase.a;
                            Intrinsics.checkNotNullExpressionValue(formattedPrice, "getFormattedPrice(...)");
                            String currencyCode = pricingPhase.c;
                            Intrinsics.checkNotNullExpressionValue(currencyCode, "getPriceCurrencyCode(...)");
                            offerPrice = new w_2(amount, formattedPrice, currencyCode);
                        }
                        if (offerPrice != null) {
                            list2.add(offerPrice);
                        }
                    }
                } else {
                    list2 = null;
                }
                // A null offer list is kept as null, not turned into an empty list.
                List offerDetails = item0.j;
                ArrayList list1;
                if (offerDetails != null) {
                    n = CollectionsKt.collectionSizeOrDefault(offerDetails, 10);
                    list1 = new ArrayList(n);
                    for (Object offer0 : offerDetails) {
                        q3.l_2 offer = (q3.l_2) offer0;
                        // Each offer must be non-null, and the checked fields throw
                        // NullPointerException when missing; offerId is not checked and may stay
                        // null.
                        Intrinsics.checkNotNullParameter(offer, "subscriptionOfferDetails");
                        String basePlanId = offer.a;
                        Intrinsics.checkNotNullExpressionValue(basePlanId, "getBasePlanId(...)");
                        String offerId = offer.b;
                        String offerToken = offer.c;
                        Intrinsics.checkNotNullExpressionValue(offerToken, "getOfferToken(...)");
                        ArrayList offerTags = offer.e;
                        Intrinsics.checkNotNullExpressionValue(offerTags, "getOfferTags(...)");
                        I0_2 pricing = offer.d;
                        Intrinsics.checkNotNullExpressionValue(pricing, "getPricingPhases(...)");
                        List pricingList = pricing.a;
                        Intrinsics.checkNotNullExpressionValue(pricingList, "getPricingPhaseList(...)");
                        n = CollectionsKt.collectionSizeOrDefault(pricingList, 10);
                        ArrayList phases = new ArrayList(n);
                        for (Object pricingPhaseObj : pricingList) {
                            q3.k_2 phase = (q3.k_2) pricingPhaseObj;
                            Intrinsics.checkNotNull(phase);
                            long billingCycleCount = phase.e;
                            int recurrenceMode = phase.f;
                            J_2 type;
                            // Modes 1 and 2 map to the two recurring types; 3 and any other value,
                            // for example 0, fall to NON_RECURRING.
                            if (recurrenceMode == 1) {
                                type = J_2.INFINITE_RECURRING;
                            } else if (recurrenceMode == 2) {
                                type = J_2.FINITE_RECURRING;
                            } else if (recurrenceMode == 3) {
                                type = J_2.NON_RECURRING;
                            } else {
                                type = J_2.NON_RECURRING;
                            }
                            long priceAmount = phase.b;
                            String billingPeriod = phase.d;
                            Intrinsics.checkNotNullExpressionValue(billingPeriod, "getBillingPeriod(...)");
                            String formattedPrice = phase.a;
                            Intrinsics.checkNotNullExpressionValue(formattedPrice, "getFormattedPrice(...)");
                            String currencyCode = phase.c;
                            Intrinsics.checkNotNullExpressionValue(currencyCode, "getPriceCurrencyCode(...)");
                            phases.add(new C6.z_2(billingCycleCount, type, priceAmount, billingPeriod, formattedPrice, currencyCode));
                        }
                        T0.Q_2 offerType2 = offer.f;
                        v_2 offerType;
                        // Without offer.f the offer's v_2 part is null; otherwise it takes f's a
                        // and b values.
                        if (offerType2 != null) {
                            long planValue = offerType2.a;
                            int planCount = offerType2.b;
                            offerType = new v_2(planValue, planCount);
                        } else {
                            offerType = null;
                        }
                        C6.L_2 subscriptionOffer = new C6.L_2(
                                basePlanId,
                                offerId,
                                offerToken,
                                offerTags,
                                phases,
                                offerType);
                        list1.add(subscriptionOffer);
                    }
                } else {
                    list1 = null;
                }
                A_2 productItem = new A_2(description, name, productId, productType, title, w, list2, list1);
                list.add(productItem);
            }
        } else {
            list = emptyList;
        }

        // Each unfetched entry keeps only its product id; a null list reports the shared empty
        // list, just as for details.
        List unfetchedList = productDetailsResponse.b;
        List unfetchedProducts;
        if (unfetchedList != null) {
            n = CollectionsKt.collectionSizeOrDefault(unfetchedList, 10);
            List<M_2> out = new ArrayList(n);
            unfetchedProducts = out;
            for (Object obj2 : unfetchedList) {
                q3.o_2 item = (q3.o_2) obj2;
                Intrinsics.checkNotNullParameter(item, "unfetchedProduct");
                String productId2 = item.b;
                Intrinsics.checkNotNullExpressionValue(productId2, "getProductId(...)");
                M_2 found = new M_2(productId2);
                out.add(found);
            }
        } else {
            unfetchedProducts = emptyList;
        }

        C6.B_2 closer = new C6.B_2(resultSignal, list, unfetchedProducts);
        C6.Q_2.a(closer, resultData);
    }

    /**
     * Removes key from store.b while holding store's monitor, so code that locks on store never
     * sees a half-finished removal; the signal is returned unchanged.
     */
    @Override
    public Object i(l4.j resultSignal) {
        g5.j store = (g5.j) payload;
        String key = (String) context;
        synchronized (store) {
            h0.e_2 map = (h0.e_2) store.b;
            map.remove(key);
            return resultSignal;
        }
    }

    /**
     * Kind 23 builds an i5.a_2 pairing name with a string chosen by fieldSelector.X. Every other
     * kind runs store.f.j inside a trace section named by payload.
     */
    @Override
    public Object j(i0_2 container) {
        switch (kind) {
            case 23:
                String name = (String) payload;
                I6.K_2 fieldSelector = (I6.K_2) context;
                Context ctx = (Context) container.get(Context.class);
                String value = switch (fieldSelector.X) {
                    // Case 8 yields the target SDK and case 9 the minimum SDK, each as decimal
                    // text; a null ApplicationInfo yields an empty string.
                    case 8:
                        ApplicationInfo appInfo0 = ctx.getApplicationInfo();
                        if (appInfo0 != null)
                            yield String.valueOf(appInfo0.targetSdkVersion);
                        else
                            yield "";
                    case 9:
                        ApplicationInfo appInfo1 = ctx.getApplicationInfo();
                        if (appInfo1 != null)
                            yield String.valueOf(appInfo1.minSdkVersion);
                        else
                            yield "";
                    // Features are checked in a fixed order, so a device that reports several
                    // types gets the first match; embedded is only queried when SDK_INT is at
                    // least 26, and no match yields an empty string.
                    case 10:
                        int apiLevel = Build.VERSION.SDK_INT;
                        if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.television"))
                            yield "tv";
                        else if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch"))
                            yield "watch";
                        else if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
                            yield "auto";
                        else if (apiLevel >= 26 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))
                            yield "embedded";
                        else
                            yield "";
                    default:
                        // A null installer yields an empty string instead of calling
                        // FirebaseCommonRegistrar.safeValue.
                        String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                        if (installer != null) {
                            yield FirebaseCommonRegistrar.safeValue(installer);
                        }
                        yield "";
                };
                return new i5.a_2(
                        name,
                        value);
            default:
                String sectionName = (String) payload;
                O4.c_2 store = (O4.c_2) context;
                try {
                    // The finally block pairs endSection with beginSection on the same thread even
                    // if store.f.j throws, which keeps trace sections balanced.
                    Trace.beginSection(sectionName);
                    Object result = store.f.j(container);
                    return result;
                } finally {
                    Trace.endSection();
                }
        }
    }

    /**
     * Starts work that is expected to complete callback later and returns a descriptive label.
     * Case 3 only stores the callback. The default branch sets the surface on view.h with a
     * consumer wrapping the callback. Case 1 runs an x_2 task on initializer.d. Cases 11 and 13
     * submit a MultiTaskRunnable. Case 15 chains futures under a lock. Case 19 registers a
     * listener.
     */
    @Override
    public String q(j0.h_2 callback) {
        switch (kind) {
            // default is written first, but Java matches it only for kinds with no case label,
            // that is, anything other than 1, 3, 11, 13, 15 and 19.
            default:
                d0.v_2 view = (d0.v_2) payload;
                Surface surface = (Surface) context;
                F_2.a("TextureViewImpl", "Surface set on Preview.");
                view.h.b(
                        surface,
                        c0_2.a(),
                        new C2.CameraResultConsumer(callback, 7));
                return "provideSurface[request=" + view.h + " surface=" + surface + "]";
            case 1:
                C.y_2 initializer = (C.y_2) payload;
                BraroviaCameraActivity activity = (BraroviaCameraActivity) context;
                Executor executor = initializer.d;
                // The start time is taken with the monotonic elapsedRealtime clock before the task
                // is queued and is handed to the task.
                long startTime = SystemClock.elapsedRealtime();
                Runnable task = new x_2(initializer, activity, executor, 1, callback, startTime);
                executor.execute(task);
                return "CameraX initInternal";
            case 3:
                G0_2 surfaceRequest = (G0_2) payload;
                AtomicReference responseRef = (AtomicReference) context;
                // Nothing completes the callback here; it only becomes reachable through
                // responseRef, and whoever reads that reference must complete it.
                responseRef.set(callback);
                return
                        "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            case 11:
                N.f_2 mgr = (N.f_2) payload;
                C.C_2 settings = (C.C_2) context;

                MultiTaskRunnable task2 = new MultiTaskRunnable(mgr, settings, callback);

                mgr.b(task2, new E3.a_2(5));
                return "Init GlRenderer";
            case 13:
                O.f_2 renderController = (O.f_2) payload;
                C.C_2 config = (C.C_2) context;

                MultiTaskRunnable wrapper = new MultiTaskRunnable(renderController, config, callback);

                renderController.b(wrapper, new E3.a_2(5));
                return "Init GlRenderer";
            case 15:
                S.e_2 ownerRef = (S.e_2) payload;
                C.y_2 manager = (C.y_2) context;
                // Fails immediately if ownerRef is null, before the lock is taken.
                Intrinsics.checkNotNullParameter(ownerRef, "this$0");
                Object lock = ownerRef.a;
                // The future chain is built while holding ownerRef.a, so other code that locks on
                // the same object is serialised with this setup.
                synchronized (lock) {
                    I.d_2 future = I.d_2.c(I.m_2.Z);
                    D0.L_2 handler = new D0.L_2(manager, 2);
                    I6.B_2 task3 = new I6.B_2(handler, 27);
                    H.b_2 executorRef = c0_2.a();
                    future.getClass();
                    I.k_2.a(
                            I.k_2.j(future, task3, executorRef),
                            new BitmapTools(2, callback, manager),
                            c0_2.a());
                }
                return "ProcessCameraProvider-initializeCameraX";
            case 19:
                E.C_2 captureSession = (E.C_2) payload;
                ArrayList pendingCallbacks = (ArrayList) context;
                d0.b_2 listener = new d0.b_2(callback, captureSession);
                // The listener is added to pendingCallbacks before the session gets it, so the
                // list already holds it when the session first calls back.
                pendingCallbacks.add(listener);
                captureSession.f(
                        c0_2.a(),
                        listener);
                return "waitForCaptureResult";
        }
    }

    @Override
    public void t(l4.j resultSignal) {
        switch (kind) {
            case 16:
                BraroviaCameraActivity activity = (BraroviaCameraActivity) payload;
                C.F_2 closeHandle = (w0_2) context;
                Intrinsics.checkNotNullParameter(resultSignal, "it");
                // isDetecting is cleared before closing the handle, whatever the result signal
                // holds.
                activity.isDetecting = false;
                closeHandle.close();
                return;
            // Every kind except 16 passes the Intent to the launcher's a method and ignores the
            // result signal.
            default:
                Intent data = (Intent) context;
                g5.h_2 launcher = (g5.h_2) payload;
                launcher.a(data);
        }
    }

    /**
     * Kind 14 reads two integers from the first capture config only, so an empty list throws
     * IndexOutOfBoundsException. It then asks the pipeline for a capture with them. Every other
     * kind calls a on the session and on the surface config, then returns session.l(), ignoring
     * the argument.
     */
    @Override
    public ListenableFuture<Object> apply(Object obj) {
        switch (kind) {
            case 14:
                R.h_2 captureHandler = (R.h_2) payload;
                ArrayList captureConfigs = (ArrayList) context;
                I6.B_2 pipelineHolder = captureHandler.c;
                z0_2 firstConfig = ((E.P_2) captureConfigs.get(0)).b;
                E.c_2 qualityOption = E.P_2.j;
                Object quality = 100;
                try {
                    // An absent option throws IllegalArgumentException, which leaves the default
                    // of 100 in place; an option present with a null value fails at requireNonNull
                    // below instead.
                    quality = firstConfig.j(qualityOption);
                } catch (IllegalArgumentException e) {
                }
                Integer qualityValue = (Integer) quality;
                Objects.requireNonNull(qualityValue);
                int jpegQuality = qualityValue;
                z0_2 secondConfig = ((E.P_2) captureConfigs.get(0)).b;
                E.c_2 rotationOption = E.P_2.i;
                Object rotation = 0;
                try {
                    // The rotation option is handled the same way, defaulting to 0 when the config
                    // lacks it.
                    rotation = secondConfig.j(rotationOption);
                } catch (IllegalArgumentException e) {
                }
                Integer rotationValue = (Integer) rotation;
                Objects.requireNonNull(rotationValue);
                int rotationDegrees = rotationValue;
                A4.a_2 pipeline = ((R.c_2) pipelineHolder.Y).u;
                ListenableFuture<Object> result;
                // A missing pipeline does not throw here; the exception is wrapped in an I.m_2
                // that is returned as the future.
                if (pipeline != null) {
                    result = ((N.q_2) pipeline.Y).G(jpegQuality, rotationDegrees);
                } else {
                    Exception error = new Exception("Failed to take picture: pipeline is not ready.");
                    result = new I.m_2(error, 1);
                }
                return result;
            default:
                v.b0_2 session = (v.b0_2) payload;
                Y_2 surfaceConfig = (D0_2) context;
                // session.a and surfaceConfig.a run before session.l is read, so the returned
                // future reflects any state they set.
                session.a();
                surfaceConfig.a();
                return session.l();
        }
    }
}
