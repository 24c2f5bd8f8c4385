package com.bellenor.live.newcore;

/** Host-visible / audience-visible live page phase. */
public enum LiveCoreUiPhase {
    /**
     * Order matters to any code using ordinal; append new phases at the end.
     */
    Loading,
    PersonalUnlive,
    WaitingFirstFrame,
    Living,
    Ended,
}
