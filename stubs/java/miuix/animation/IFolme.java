// Stand-in for the vendor touch-animation library (not available here): the object returned by
// Folme.useAt, with only the member this app calls.
package miuix.animation;

public interface IFolme {
    ITouchStyle touch();
}
