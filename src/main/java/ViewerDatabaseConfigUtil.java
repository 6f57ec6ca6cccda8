/*
 * Writes an ORMLite table configuration file for the persisted library, model and operation
 * classes. It runs as a standalone Java program through main rather than inside the app.
 */
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.ixvevo.android.vauxhall.library.operation.FolioArchive;
import com.ixvevo.android.vauxhall.library.operation.FolioDownload;
import com.ixvevo.android.vauxhall.library.operation.FolioUpdate;
import com.ixvevo.android.vauxhall.library.operation.SectionDownload;
import com.ixvevo.android.vauxhall.library.operation.SectionUpdate;
import com.ixvevo.android.vauxhall.library.preview.FolioPreviewRecord;
import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.model.OtherFolioPart;
import com.ixvevo.android.vauxhall.model.Section;
import com.ixvevo.android.vauxhall.model.Subscription;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil {
	/**
	 * Each class listed here gets an entry in the written file, and a persisted class left out
	 * gets no configuration there.
	 */
	private static final Class<?>[] CLASSES = new Class[] {
		FolioPreviewRecord.class,
		Folio.class,
		Article.class,
		Section.class,
		OtherFolioPart.class,
		SectionDownload.class,
		FolioDownload.class,
		FolioUpdate.class,
		FolioArchive.class,
		SectionUpdate.class,
		Subscription.class
	};
	
	public static void main(String[] args) throws Exception {
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
