// Stand-in for androidx.webkit's WebSettingsBoundaryInterface.
package org.chromium.support_lib_boundary;

/** The WebView settings the support library reaches. */
public interface WebSettingsBoundaryInterface {
    void setPaymentRequestEnabled(boolean enabled);
}
