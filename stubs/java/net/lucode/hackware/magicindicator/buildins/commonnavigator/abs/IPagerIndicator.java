// Stand-in for MagicIndicator's IPagerIndicator: a mark drawn under the selected title (the app supplies none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty, unlike the library's, which declares paging callbacks.
 */
public interface IPagerIndicator {
}
