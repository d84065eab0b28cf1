package com.dranovel.sip.balance.provider;

/**
 * Providers react differently: Porta parses on registration and re-registers after a call, VPS
 * acts only after a call.
 */
public enum BalanceEvent
{
    // The event, that happens when login(registration is performed)
    ON_REGISTRATION,

    // The event, that happens when call is finished
    ON_FINISH_CALL

}
