// Stand-in for Fabric's Kit (crash reporting; no registry here serves it).
package io.fabric.sdk.android;

public abstract class Kit {
}
