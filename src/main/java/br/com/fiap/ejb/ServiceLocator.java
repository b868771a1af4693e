/*
 * Finds objects by JNDI name through one shared instance, opening and closing a fresh
 * InitialContext on each call. The two-argument form also narrows a remote EJB home reference to
 * the requested class.
 */
package br.com.fiap.ejb;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ServiceLocator{
	
		
		/**
		 * Created when the class loads, so getGlobalInstance never returns null.
		 */
		private static ServiceLocator globalInstance = new ServiceLocator();
		
		public static ServiceLocator getGlobalInstance(){
			return globalInstance;	
		}
		
		// Returns null when objClass is not an EJBHome type or the narrowing fails
		public Object lookup( String jndiName, Class objClass) 
			throws NamingException{
			
			Object obj = null;
			Context context = new InitialContext();
			Object objref =
			context.lookup( jndiName );
			// The context is closed before narrowing. Only the fetched reference is used
			// afterwards.
			context.close();
		
			if (EJBHome.class.isAssignableFrom( objClass )){
				try{
					obj = PortableRemoteObject.narrow( objref, objClass );
				}catch (ClassCastException e1){
					System.err.println("Erro ao efetuar lookup.");
				}
			}
			return obj;
		}
		
		public Object lookup( String jndiName ) 
			throws NamingException{
			
			Object obj = null;
			Context context = new InitialContext();
			// No narrowing or type check here. The caller receives the raw bound object.
			obj = context.lookup( jndiName );
			context.close();
		
			return obj;
		}
}
