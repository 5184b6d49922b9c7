/*
 * Plays several roles, chosen by mode, and each role expects a different runtime type of target.
 * As a result callback it ignores success. On failure it either tears down a synchronized session,
 * releasing its held surfaces, notifying close and removing it from its registry, or, in mode 1,
 * closes a camera session that failed while opening. As a payload builder it forwards to a
 * ContentInfo.Builder target, and getLocalizedString expects a LocaleContextWrapper target. A
 * method whose cast does not match the target throws ClassCastException.
 */
package app.content;

import async.ResultCallback;

import camera.CameraSession;
import camera.Registry;
import camera.StateNames;
import camera.SynchronizedSession;

import cameracore.QuirkSet;
import cameracore.UsageHandle;

import android.content.ClipDescription;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2;

import compat.ContentInfoHelper;

import contentinfo.ContentPayload;
import contentinfo.PayloadBuilder;

import contentwrap.PlatformContentWrapper;

import inputcontent.PlatformInputContent;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

import platform.LegacyInputContent;

public class ContentBuilderAdapter implements ResultCallback, PayloadBuilder {
    /**
     * Its runtime type must match the methods called: for example ContentInfo.Builder for build
     * and the setters, and LocaleContextWrapper for getLocalizedString.
     */
    public final Object target;
    // Selects the role of this instance; each constructor sets it.
    public final int mode;
    @Override
    public void onSuccess(Object result) {
        // Both branches discard the result, so success needs no handling in any mode.
        switch (mode) {
            default -> {
                Void r = (Void) result;
                // Nothing to do
            }
            case 1 -> {
                Void v = (Void) result;
            }
        }
    }
    @Override
    public void onFailure(Throwable t) {
        switch (mode) {
            default -> {
                // Every mode other than 1 lands here, so in those modes target must be a
                // SynchronizedSession.
                SynchronizedSession session = (SynchronizedSession) target;
                synchronized (session.lock) {
                    List handles = session.heldSurfaces;
                    // Null means the surfaces were already released, so a repeated failure skips
                    // the loop. Clearing the list afterwards means each handle is released only
                    // once.
                    if (handles != null) {
                        Iterator it = handles.iterator();
                        while (it.hasNext()) {
                            ((UsageHandle) it.next()).release();
                        }
                        session.heldSurfaces = null;
                    }
                }
                // The close notification and the registry removal run after the session lock is
                // released.
                session.closeNotifier.notifyClosed();
                Registry registry = session.registry;
                registry.unregister(session);
                // The sessions set is edited under the registry's own lock, which is separate from
                // the session lock.
                synchronized (registry.lock) {
                    ((LinkedHashSet) registry.sessions).remove(session);
                }
            }
            case 1 -> {
                CameraSession session = (CameraSession) target;
                synchronized (session.lock) {
                    // The opener is stopped on every failure, before the state is checked.
                    session.opener.stop();
                    int state = StateNames.ordinalOf(session.state);
                    // Only states with ordinal 3, 5 or 6 lead to a close, and a
                    // CancellationException never does. For example, state 5 with a cancellation
                    // does not call closeSession here.
                    if ((state == 3 || state == 5 || state == 6)
                        && !(t instanceof CancellationException)) {
                        F_2.h("CaptureSession", "Opening session with fail " + StateNames.nameOf(session.state), t);
                        session.closeSession();
                    }
                }
            }
        }
    }

    public ContentBuilderAdapter(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * Looks up a string resource by name, optionally under another locale. A non-null tag such as
     * "fr_CA" is parsed and set on a copy of the current configuration, which gives a context
     * whose resources use that locale. Returns null when no string resource with that name exists,
     * that is, when the identifier is 0.
     */
    public String getLocalizedString(String res, String locale) {
        LocaleContextWrapper builder = (LocaleContextWrapper) target;
        android.content.Context ctx = builder.context;

        if (locale != null) {
            Locale localeObj = LocaleContextWrapper.parseLocale(locale);
            Configuration newConfig = new Configuration(builder.context.getResources().getConfiguration());
            newConfig.setLocale(localeObj);
            ctx = builder.context.createConfigurationContext(newConfig);
        }

        // The package name always comes from the base context, whichever context resolves the
        // resource.
        String packageName = builder.context.getPackageName();
        int resId = ctx.getResources().getIdentifier(res, "string", packageName);
        return resId != 0 ? ctx.getResources().getString(resId) : null;
    }


    @Override
    public ContentPayload build() {
        // Wraps the built ContentInfo in the platform wrapper, then in a ContentPayload.
        return new ContentPayload(new PlatformContentWrapper(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) target, linkUri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) target, flags);
    }

    /**
     * Valid only when target is a WebSettingsBoundaryInterface.
     */
    public void setPaymentRequestEnabled(boolean enabled) {
        ((WebSettingsBoundaryInterface) target).setPaymentRequestEnabled(enabled);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) target, extras);
    }

    /**
     * Holds the session-closed quirk looked up from the given quirks.
     */
    public ContentBuilderAdapter(QuirkSet cameraQuirks) {
        this.mode = 7;
        this.target =
            (CaptureSessionOnClosedNotCalledQuirk) cameraQuirks.get(
                CaptureSessionOnClosedNotCalledQuirk.class
            );
    }

    public ContentBuilderAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
        // API 25 and later use the platform-backed input content, and older versions use the
        // legacy one. Both take the same three arguments.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new PlatformInputContent(contentUri, description, linkUri);
        } else {
            this.target = new LegacyInputContent(contentUri, description, linkUri);
        }
        this.mode = 6;
    }
    public ContentBuilderAdapter(android.content.ClipData clip, int source) {
        // Mode 4 is the ContentInfo.Builder role that build and the setters rely on.
        this.target = ContentInfoHelper.newBuilder(clip, source);
        this.mode = 4;
    }
}
