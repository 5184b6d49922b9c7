package app.moduleinstall;

import android.os.Parcelable;

import feature.Feature;
import prefetch.PrefetchTask;

import java.util.Comparator;

// One comparator class; the mode selects which ordering is used
public final class FeatureComparator implements Comparator {
    /**
     * This is a shared mode-0 instance; other modes need their own instance.
     */
    public static final FeatureComparator FEATURE_ORDER = new FeatureComparator(0);
    public final int mode;
    public FeatureComparator(int mode) {
	this.mode = mode;
    }
    /**
     * Each mode casts both arguments to its own type, so mixed types throw ClassCastException.
     * Mode 1 uses natural order, and any unknown mode compares Strings.
     */
    @Override public final int compare(Object a, Object b){
	switch(mode) {
	    case 0:
	    // Features by name, then by version
	    Feature bx = (Feature)b;
	    Feature ax = (Feature)a;
	    Parcelable.Creator<ModuleInstallInfo> creator = ModuleInstallInfo.CREATOR;
	    // Equal names fall through to the version, so the lower version sorts first.
	    return (!ax.name.equals(bx.name)) ? ax.name.compareTo(bx.name) : Long.compare(ax.version(), bx.version());
	    case 1:
	    return ((Comparable)a).compareTo((Comparable)b);
	    case 2:
	    // Tasks with a view first, immediate ones first, then by velocity (descending) and distance (ascending)
	    PrefetchTask rowa = (PrefetchTask)a;
	    PrefetchTask rowb = (PrefetchTask)b;
		return (rowa.view == null) != (rowb.view == null) ? rowa.view == null ? 1 : -1 :
			rowa.immediate != rowb.immediate ? rowa.immediate ? -1 : 1 :
			  rowa.viewVelocity != rowb.viewVelocity ? rowb.viewVelocity - rowa.viewVelocity :
			    rowa.distanceToItem - rowb.distanceToItem;
	    default:
	    return ((String)a).compareTo((String)b);
	}
    }
}
