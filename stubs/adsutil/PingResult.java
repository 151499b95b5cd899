// Stand-in for the ads SDK's ping outcome.
package adsutil;

public enum PingResult {
    SUCCESS
}
