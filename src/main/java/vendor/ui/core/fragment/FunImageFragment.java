package vendor.ui.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrezo.qrcode.R;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import app.ui.databinding.FunImageBaseBinding;

/**
 * Hosts one pager page: the image resource given at construction. It is kept in the arguments, so a
 * fragment the system recreates shows the same page.
 */
public class FunImageFragment extends Fragment {
    public FunImageBaseBinding binding;
    public int imageId;

    public FunImageFragment() {
    }

    public FunImageFragment(int imageId){
        this.imageId = imageId;
        Bundle arguments = new Bundle();
        arguments.putInt("page", imageId);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated unattached (false), so the returned root is attached to the
        // container by the fragment manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fun_img, container, false);
        imageId = requireArguments().getInt("page");
        Glide.with(this).load(imageId).into(binding.image);
        return binding.getRoot();
    }
}
