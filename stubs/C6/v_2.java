// Stand-in for in_app_purchase's pigeon PlatformInstallmentPlanDetails.
package C6;

/** An installment plan. */
public class v_2 {
    public final long commitmentPaymentsCount;
    /**
     * An int here; pigeon gives it Long.
     */
    public final int subsequentCommitmentPaymentsCount;

    public v_2(long commitmentPaymentsCount, int subsequentCommitmentPaymentsCount) {
        this.commitmentPaymentsCount = commitmentPaymentsCount;
        this.subsequentCommitmentPaymentsCount = subsequentCommitmentPaymentsCount;
    }
}
