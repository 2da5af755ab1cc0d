/*
 * Abstract store of InitInfo rows, looked up by unique id.
 */
package initinfo;

public abstract class InitInfoDao {
    public abstract void insert(InitInfo initInfo);

    public abstract void update(InitInfo initInfo);

    public abstract InitInfo getByUniqueId(String uniqueId);
}
