/*
 * Two ranking tabs, each carrying the string value returned by getApiValue.
 */
package com.bellenor.live.newcore.ui.overlay.contributionrank;

public enum ContributionTab {

    Day("day"),
    Week("week");

    private final String apiValue;

    private ContributionTab(String apiValue) {
        this.apiValue = apiValue;
    }

    public final String getApiValue() {
        return this.apiValue;
    }
}
