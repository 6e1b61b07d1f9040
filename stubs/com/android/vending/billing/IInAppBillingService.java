// Stand-in for Google Play's in-app billing service interface, which no registry here serves.
// MainActivityMenu only declares a field of this type and never calls it, so it has no members.
package com.android.vending.billing;

/**
 * Declares no methods, unlike Google Play's billing interface, which declares getBuyIntent and
 * others.
 */
public interface IInAppBillingService {
}
