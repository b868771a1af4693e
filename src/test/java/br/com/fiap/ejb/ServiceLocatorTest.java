/*
 * Tests a service locator against a local RMI registry that is set up once before all tests,
 * holding the registry itself and an exported EJBHome proxy; lookups through rmi URLs should give
 * a narrowed home, a plain bound object, null when no home fits the requested type, and
 * NameNotFoundException for an unbound name.
 */
package br.com.fiap.ejb;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import javax.ejb.EJBHome;
import javax.naming.NameNotFoundException;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceLocatorTest{

	static String url;
	static ServiceLocator locator = ServiceLocator.getGlobalInstance();

	@BeforeClass
	public static void start() throws Exception{
		// Port 0 gets a free port, released at once so the registry can listen there.
		ServerSocket free = new ServerSocket( 0 );
		free.close();
		Registry registry = LocateRegistry.createRegistry( free.getLocalPort() );
		registry.bind( "Registry", registry );
		// The proxy answers every call with null; exporting it yields a remote stub.
		registry.bind( "Home", UnicastRemoteObject.exportObject( (EJBHome)Proxy.newProxyInstance(
			EJBHome.class.getClassLoader(), new Class<?>[]{ EJBHome.class }, ( p, m, a ) -> null ), 0 ) );
		url = "rmi://localhost:" + free.getLocalPort() + "/";
	}

	@Test
	public void narrowsHome() throws Exception{
		assertTrue( locator.lookup( url + "Home", EJBHome.class ) instanceof EJBHome );
	}

	@Test
	public void returnsBoundObject() throws Exception{
		assertTrue( locator.lookup( url + "Registry" ) instanceof Registry );
	}

	@Test
	public void nullWhenNoHomeFits() throws Exception{
		// The typed lookup yields null even for Registry, a type the object does implement.
		assertNull( locator.lookup( url + "Registry", Registry.class ) );
		assertNull( locator.lookup( url + "Registry", EJBHome.class ) );
	}

	@Test( expected = NameNotFoundException.class )
	public void unboundNameThrows() throws Exception{
		locator.lookup( url + "None" );
	}
}
