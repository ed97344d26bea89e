/* Stand-in for the MSA OAID SDK (not served): answers as a device without an advertising id. */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
