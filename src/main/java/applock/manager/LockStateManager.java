package applock.manager;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.databases.bean.FaviterInfo;
import com.velvovex.cleaner.utils.LockInfoUtils;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LockStateManager {
	private Context    context;
	private PackageManager      packageManager;
	private List<String> favoriteNames = new ArrayList<>();
	private static LockStateManager inst;

	/**
	 * Obtiene el singleton de LockStateManager si ya hay una referencia
	 * instanciada; de lo contrario devuelve null;
	 */
	public static LockStateManager peekInstance() {
		return inst;
	}

	/**
	 * Obtiene el singleton de LockStateManager. Si aun no está disponible
	 * se instancia.
	 */
	public static LockStateManager getInstance( Context context) {
		if( null == inst ) {
			synchronized( LockStateManager.class ) {
				if( null == inst ) {
					inst = new LockStateManager(context);
				}
			}
		}
		return inst;
	}

	public static LockStateManager getInstance() {
		return peekInstance();
	}

	public static void init( Context context) {
		getInstance( context);
	}

	private LockStateManager( Context context) {
		this. context = context;
		this. packageManager = context.getPackageManager();
		Collections.addAll( this. favoriteNames, context.getResources().getStringArray( R.array.j) );
	}

	/**
	 * Elimina los registros guardados de los paquetes indicados.
	 */
	public synchronized void deleteLockInfos( List<CommLockInfo> infolist) {
		for( CommLockInfo info: infolist ) {
			DataSupport.deleteAll( CommLockInfo.class, StringDecryptor.decrypt(""), info.getPackageName() );
		}
	}

	private Comparator lockInfoComparator =( o1, o2) -> {
            CommLockInfo p1= ( CommLockInfo ) o1;
            CommLockInfo p2= ( CommLockInfo ) o2;
            if ( p1.isFaviterApp() && ! p1.isLocked() && ! p2.isFaviterApp()
                    && ! p2.isLocked() ){
                return - 1;
            } else if ( p1.isFaviterApp() && p1.isLocked() && ! p2.isFaviterApp()
                    && ! p2.isLocked() ){
                return - 1;
            } else if ( p1.isFaviterApp() && p1.isLocked() && p2.isFaviterApp()
                    && ! p2.isLocked() ){
                if ( p1.getAppInfo()==null || p2.getAppInfo() == null ){
                    return 0;
                }
                return Integer.compare( rank( p1 ), rank( p2 ) );
            } else if ( ! p1.isFaviterApp() && p1.isLocked() && ! p2.isFaviterApp()
                    && ! p2.isLocked() ){
                return - 1;
            } else if ( p1.isFaviterApp() && p1.isLocked() && ! p2.isFaviterApp()
                    && ! p2.isLocked() ){
                return - 1;
            } else if ( p1.isFaviterApp() && p1.isLocked() && p2.isFaviterApp()
                    && ! p2.isLocked() ){
                if ( p1.getAppInfo()==null || p2.getAppInfo() == null ){
                    return 0;
                }
                return Integer.compare( rank( p1 ), rank( p2 ) );
            } else if ( ! p1.isFaviterApp() && ! p1.isLocked() && p2.isFaviterApp()
                    && ! p2.isLocked() ){
                return 1;
            } else if ( p1.isFaviterApp() && ! p1.isLocked() && p2.isFaviterApp()
                    && ! p2.isLocked() ){
                if ( p1.getAppInfo()==null || p2.getAppInfo() == null ){
                    return 0;
                }
                return Integer.compare( rank( p1 ), rank( p2 ) );
            } else if ( p1.isFaviterApp() && p1.isLocked() && p2.isFaviterApp()
                    && ! p2.isLocked() ){
                if ( p1.getAppInfo()==null || p2.getAppInfo() == null ){
                    return 0;
                }
                return Integer.compare( rank( p1 ), rank( p2 ) );
            } else if ( ! p1.isFaviterApp() && ! p1.isLocked() && ! p2.isFaviterApp()
                    && p2.isLocked() ){
                return 1;
            }else if ( ! p1.isFaviterApp() && ! p1.isLocked() && p2.isFaviterApp()
                    && p2.isLocked() ){
                return 1;
            }  else if ( ! p1.isFaviterApp() && p1.isLocked() && p2.isFaviterApp()
                    && p2.isLocked() ){
                return 1;
            } else if ( ! p1.isFaviterApp() && ! p1.isLocked() && ! p2.isFaviterApp()
                    && ! p2.isLocked() ) {
                if ( p1.getAppInfo()==null || p2.getAppInfo() == null ){
                    return 0;
                }
                return Integer.compare( rank( p1 ), rank( p2 ) );
            } else if( p1.isFaviterApp() && p1.isLocked() && p2.isFaviterApp()
                    && p2.isLocked() ){
                if ( p1.getAppInfo()==null || p2.getAppInfo() == null ){
                    return 0;
                }
                return Integer.compare( rank( p1 ), rank( p2 ) );
            } else if( ! p1.isFaviterApp() && ! p1.isLocked() && p2.isFaviterApp()
                    && p2.isLocked() ){
                return 1;
            } else if( ! p1.isFaviterApp() && p1.isLocked() && ! p2.isFaviterApp()
                    && ! p2.isLocked() ){
                return - 1;
            }
            return Integer.compare( rank( p1 ), rank( p2 ) );
        };

	/** Favourites first, then the locked apps, then the rest. */
	private static int rank( CommLockInfo info) {
		return info.isFaviterApp() ? 0 : info.isLocked() ? 1 : 2;
	}


	/**
	 * Entrega un listado ordenado de todos los registros guardados.
	 */
	public synchronized List<CommLockInfo> loadLockInfos( ) {
		List<CommLockInfo> temp =DataSupport.findAll( CommLockInfo.class);
		Collections.sort(temp,lockInfoComparator);

		return temp;
	}

	public List<CommLockInfo> getLockInfos( ) {
		return loadLockInfos();
	}

	/**
	 * Fuerza a actualizar la lista de aplicaciones recoladas con las ultimas
	 * aplicaciones Android instaladas.
	 */
	public synchronized void saveInstalledApps( List<ResolveInfo> rinfoList) throws PackageManager.NameNotFoundException {
		List<CommLockInfo> lockInfoList=new ArrayList<>(  );
		for( ResolveInfo rinfo: rinfoList ) {
			boolean isFaviterApp=isFavorite( rinfo.activityInfo.packageName);
			CommLockInfo appInfo = new CommLockInfo( rinfo.activityInfo.packageName, false,isFaviterApp);

			ApplicationInfo appInfo2 = packageManager.getApplicationInfo( appInfo.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES );
			String label = packageManager.getApplicationLabel( appInfo2).toString();

			if( appInfo.getPackageName().equals( this. context.getPackageName() ) || appInfo.getPackageName().equals( StringDecryptor.decrypt("") ) || appInfo.getPackageName().equals( StringDecryptor.decrypt("") ) ) {
				continue;
			}
            if  ( isFaviterApp ){
                 appInfo.setLocked( true);
                 appInfo.setSetUnLock( false);
            }else {
                 appInfo.setSetUnLock( true);
                 appInfo.setLocked( false);
            }
			appInfo.setAppName( label );
			lockInfoList.add( appInfo );

		}
		DataSupport.saveAll(LockInfoUtils.removeDuplicatePackages(lockInfoList));
	}

	/**
	 * Indica si el paquete está guardado como favorito o en la lista
	 * predefinida de favoritos.
	 */
	public boolean isFavorite( String pkgName) {

		List<FaviterInfo> faviterInfos = DataSupport.where(StringDecryptor.decrypt(""), pkgName).find(FaviterInfo.class);
		if  ( faviterInfos.size()>0 || favoriteNames.contains(pkgName) ){
			return true;
		}
		return false;
	}




	/**
	 * Verifica si algún registro guardado del paquete se encuentra
	 * bloqueado.
	 */
	public boolean isLocked( String pkgName) {

		List<CommLockInfo> lockInfos = DataSupport.where(StringDecryptor.decrypt(""), pkgName).find(CommLockInfo.class);
		for (CommLockInfo lockInfo : lockInfos) {
			if (lockInfo.isLocked()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Verifica si algún registro guardado del paquete está marcado
	 * como desbloqueado.
	 */
	public boolean isPendingUnlock( String pkgName) {

		List<CommLockInfo> lockInfos = DataSupport.where(StringDecryptor.decrypt(""), pkgName).find(CommLockInfo.class);
		for (CommLockInfo lockInfo : lockInfos) {
			if (lockInfo.isSetUnLock()) {
				return true;
			}
		}
		return false;
	}

    /**
     * Bloquea una aplicación de la lista de aplicaciones recoladas.
     */
    public void lock( String pkgName) {
        this.setLockState( pkgName, true );
    }

    public  List<CommLockInfo> findLockInfos( String pkgName){
        List<CommLockInfo> lockInfos = DataSupport.where(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")+pkgName+StringDecryptor.decrypt("")).find(CommLockInfo.class);
        return  lockInfos;
    }

    /**
     * Actualiza un indicador booleano de los registros del paquete.
     */
    public void updateLockFlag( String pkgName, boolean lockFlag) {
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(""), lockFlag);
        DataSupport.updateAll(CommLockInfo.class,values,StringDecryptor.decrypt(""),pkgName);
    }


	/**
	 * Desbloquea una aplicación de la lista de aplicaciones recoladas.
	 */
	public void unlock( String pkgName) {
		this.setLockState( pkgName, false );
	}

	/** Marks the package's records as unlocked (the flag isPendingUnlock reads). */
	public void markUnlocked( String pkgName) {
		updateLockFlag( pkgName, true );
	}

	public void setLockState( String pkgName, boolean state) {
		ContentValues values = new ContentValues();
		values.put(StringDecryptor.decrypt(""), state);
		DataSupport.updateAll(CommLockInfo.class,values,StringDecryptor.decrypt(""),pkgName);
	}

}
