package com.android.vending.billing;

/** Lets a test play a buyer who pays: the billing stand-in otherwise answers unpaid. */
public final class BillingSwitch
{
    public static void setPaid(boolean paid)
    {
        IInAppBillingService.paid = paid;
    }
}
