/*
 * Interface that only re-exposes InfoProvider within this package.
 */
package cn.bravelin.game.model;

import cn.bravelin.p2.model.model.InfoProvider;

public interface ModelAccess extends
        InfoProvider {


}
