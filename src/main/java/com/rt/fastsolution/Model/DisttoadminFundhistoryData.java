package com.rt.fastsolution.Model;

/**
 * One distributor-to-admin fund request row. It holds the same values as DistReqFundData, the
 * slip image among them.
 */
public class DisttoadminFundhistoryData extends DistReqFundData {
}
