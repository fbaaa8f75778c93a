package com.galnodor.models

/** Who sent a proposal update. */
enum class ProposalSide {
    PASSENGER,
    DRIVER
}
