/*
 * Calls the SOAP method fois on PlanServer through AppelService. The server counts calls per
 * method, so the first call answers "1" and the second "2".
 */
package util.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import galsafen.app.com.vente_plan.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppelServiceTest extends ServerTest {

    @Test
    public void callAnswersTheServicePrimitiveOrNothingWithoutServer() {
        AppelService service = new AppelService();
        service.getWsConf().setServer_adr("127.0.0.1");
        service.getWsConf().setUrl("Webservices/WebServiceEssay?wsdl");
        service.renewRequest("fois");
        assertEquals("1", service.execute(true, true, true));
        assertEquals("2", service.execute(true, true, true));

        // With the server stopped, execute returns null instead of throwing.
        server.stop();
        assertNull(service.execute(true, true, true));
    }
}
