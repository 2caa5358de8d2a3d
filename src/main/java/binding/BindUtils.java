/*
 * Links a Swing component property to the text of an XmlBean in both directions, by adding one
 * READ_WRITE auto binding per call to a BindingGroup the caller owns.
 */
package binding;

import javax.swing.JComponent;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import utils.Args;

import xmlutils.XmlBean;

/**
 * Convenience methods for data binding
 *
 */
public class BindUtils
{
   public void bindText( BindingGroup bindingGroup, JComponent component, XmlBean xmlBean, String propertyName)
   {
      Args.checkForNull(bindingGroup, "BindingGroup is null");
      Args.checkForNull(component, "JComponent is null");
      Args.checkForNull(xmlBean, "XmlBean is null");

      // The source is the bean's text property read through EL, and the target is the component
      // property named by propertyName; the binding only takes effect once the caller binds the
      // group.
      AutoBinding binding =
         Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, xmlBean,
                  ELProperty.create("${text}"), component, BeanProperty.create(propertyName) );
      bindingGroup.addBinding(binding);
   }
}
