/*
 * Package-private class with no members; nothing in it runs.
 */
package com.obverel.noticeevent.receiver;

class PlaceholderHolder {
}
