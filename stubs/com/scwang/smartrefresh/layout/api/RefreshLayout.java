// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the type of the
// frame that its listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
