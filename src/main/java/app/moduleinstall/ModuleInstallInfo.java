/*
 * Parcelable value holding a feature list, an urgent flag and two strings. writeToParcel stores
 * them as fields 1 to 4, and ModuleInstallInfoCreator reads them back by the same ids. equals and
 * hashCode both cover all four fields, so equal instances hash alike.
 */
package app.moduleinstall;

import app.common.EqualityUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2;

import safeparcel.SafeParcelBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Parcelable request holding a list of features, a flag and two strings
public final class ModuleInstallInfo extends SafeParcelBase {
    public static final Parcelable.Creator<ModuleInstallInfo> CREATOR = new ModuleInstallInfoCreator();
    /**
     * Orders Feature objects by name and then by version, as FeatureComparator mode 0 does.
     */
    public static final FeatureComparator FEATURE_ORDER_COMPARATOR = FeatureComparator.FEATURE_ORDER;
    public final List features;
    public final boolean urgent;
    public final String sessionId;
    public final String callingPackage;
    public ModuleInstallInfo(ArrayList features, boolean urgent, String sessionId, String callingPackage){
        // Only features goes through EqualityUtils.checkNotNull, so the two strings may be null,
        // as the creator passes them when they are absent.
        EqualityUtils.checkNotNull(features);
        this.features = features;
        this.urgent = urgent;
        this.sessionId = sessionId;
        this.callingPackage = callingPackage;
    }
    @Override public final boolean equals(Object o){
        if(o == null){
            return false;
        }
        if(!(o instanceof ModuleInstallInfo)){
            return false;
        }
        ModuleInstallInfo p = (ModuleInstallInfo) o;
        return this.urgent == p.urgent &&
        EqualityUtils.equal(this.features, p.features) &&
        EqualityUtils.equal(this.sessionId, p.sessionId) &&
        EqualityUtils.equal(this.callingPackage, p.callingPackage);
    }
    @Override public final int hashCode(){
        return Arrays.hashCode(new Object[]{this.urgent, this.features, this.sessionId, this.callingPackage});
    }

    @Override public final void writeToParcel(Parcel dest, int flags){
        int token = g5_2.g(dest, 20293);
        // The field ids 1 to 4 written here must stay in step with the case labels in
        // ModuleInstallInfoCreator. Otherwise values land in the wrong members when the parcel is
        // read back.
        g5_2.e(dest, 1, this.features);
        g5_2.f(dest, 2, 4);
        dest.writeInt(this.urgent ? 1 : 0);
        g5_2.c(dest,3, this.sessionId);
        g5_2.c(dest,4, this.callingPackage);
        g5_2.h(dest, token);
    }
}
